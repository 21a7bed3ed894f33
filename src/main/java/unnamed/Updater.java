/*
 * A single-method interface for an update call with no arguments and no result.
 */
package unnamed;

public interface Updater {
    void update();
}
