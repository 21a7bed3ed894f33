package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet {
    /**
     * Copy-on-write, so iterating while listeners change never throws.
     */
    public final CopyOnWriteArrayList<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();

    // after this nothing more reaches the listeners
    public void release() {
        listeners.clear();
    }
}
