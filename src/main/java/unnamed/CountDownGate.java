package unnamed;

/**
 * Counts arrivals down and runs onZero when the count reaches zero, unless it was closed.
 */
public final class CountDownGate {
    public final Object lock = new Object();
    public boolean closed;
    public long count;
    public Throwable error;
    public final Runnable onZero;

    public CountDownGate(long count, Runnable onZero) {
        this.count = count;
        this.onZero = onZero;
    }

    /**
     * Runs onZero directly; closed and count are not checked here.
     */
    public void onCountReachedZero() {
        onZero.run();
    }
}
