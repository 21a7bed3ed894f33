/*
 * Holds a mutable settling flag, false until set, with a getter.
 */
package unnamed;

public final class DragState {
    public boolean settling;

    public boolean isSettling() {
        return settling;
    }
}
