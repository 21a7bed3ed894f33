/*
 * A mutable holder for a single public boolean flag, false until set.
 */
package unnamed;

public final class ProgressState {
    public boolean timedOut;
}
