package unnamed;

/**
 * The worker that does the work; made by its class name, with a public no-argument constructor.
 */
public abstract class WorkerDelegate {
    /**
     * Returns the future the caller waits on; throwing makes the worker fail or retry.
     */
    public abstract WorkFuture startWork();
}
