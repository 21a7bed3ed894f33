/*
 * A single-method interface that switches something to active or inactive.
 */
package unnamed;

public interface Stateful {
    void setActive(boolean active);
}
