package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * The queue of pending topic operations, saved in preferences.
 */
public final class TopicOperationStore {
    /**
     * ArrayDeque takes no null elements, so every queued operation must be non-null.
     */
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public final SharedPreferences preferences;

    public TopicOperationStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
