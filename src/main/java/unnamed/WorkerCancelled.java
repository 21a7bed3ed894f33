/*
 * An empty marker class; tests put an instance into a worker's future and expect it to stay there.
 */
package unnamed;

public final class WorkerCancelled {
}
