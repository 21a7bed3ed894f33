/*
 * Holds one mutable Runnable slot, null until something sets it.
 */
package unnamed;

public final class DeferredRunnable {
    public Runnable pendingRunnable;
}
