// Stand-in for the lifecycle library's registry: it keeps the state that the last event leads to.
package androidx.lifecycle;

import unnamed.LifecycleEvent;

public class LifecycleRegistry {
    public String state = "RESUMED";

    // takes an event and keeps the state that it leads to
    public void handleLifecycleEvent(LifecycleEvent event) {
        // Unlike the library, ON_RESUME also gives CREATED here.
        state = event == LifecycleEvent.ON_PAUSE ? "STARTED" : "CREATED";
    }
}
