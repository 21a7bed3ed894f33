package unnamed;

import androidx.lifecycle.a;

/**
 * Counts resumed and started activities and tells the registry when the app pauses and stops.
 */
public final class LifecycleTracker {
    public final a registry;
    public int resumedCount;
    public int startedCount;
    public boolean pauseSent = false;
    public boolean stopSent = false;

    public LifecycleTracker(a registry) {
        this.registry = registry;
    }
}
