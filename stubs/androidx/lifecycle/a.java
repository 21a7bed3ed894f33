// Stand-in for the lifecycle registry, known here only by its obfuscated members.
package androidx.lifecycle;

import unnamed.LifecycleEvent;

public class a {
    public String state = "RESUMED";

    // takes an event and keeps the state that it leads to
    public void e(LifecycleEvent event) {
        state = event == LifecycleEvent.ON_PAUSE ? "STARTED" : "CREATED";
    }
}
