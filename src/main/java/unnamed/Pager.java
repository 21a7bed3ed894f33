/*
 * Declares one update method, with no arguments or result.
 */
package unnamed;

public interface Pager {
    void update();
}
