package unnamed;

import androidx.lifecycle.LifecycleRegistry;

/**
 * Counts resumed and started activities and tells the registry when the app pauses and stops.
 */
public final class LifecycleTracker {
    public final LifecycleRegistry registry;
    public int resumedCount;
    public int startedCount;
    /**
     * Both flags start false, since no pause or stop has been sent yet.
     */
    public boolean pauseSent = false;
    public boolean stopSent = false;

    public LifecycleTracker(LifecycleRegistry registry) {
        this.registry = registry;
    }
}
