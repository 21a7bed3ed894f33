/*
 * An empty marker class; tests check a worker's result with instanceof against it.
 */
package unnamed;

public final class ResultFailure {
}
