/*
 * A single-method consumer that takes an executor as a plain Object.
 */
package unnamed;

public interface ShutdownConsumer {
    void accept(Object executor);
}
