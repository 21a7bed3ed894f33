/*
 * Names two lifecycle events, in order: pause, then stop.
 */
package unnamed;

public enum LifecycleEvent {
    ON_PAUSE,
    ON_STOP
}
