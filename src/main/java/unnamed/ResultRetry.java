/*
 * An empty marker class; tests check a retry outcome with instanceof against it.
 */
package unnamed;

public final class ResultRetry {
}
