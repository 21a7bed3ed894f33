/*
 * Holds a mutable long count and the OwnerRef passed to its constructor.
 */
package unnamed;

public final class ProgressTracker {
    public long elapsedMs;
    public final OwnerRef state;

    public ProgressTracker(OwnerRef state) {
        this.state = state;
    }
}
