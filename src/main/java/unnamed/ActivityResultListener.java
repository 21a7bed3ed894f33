/*
 * A callback that takes an activity's result as an untyped object.
 */
package unnamed;

public interface ActivityResultListener {
    void onActivityResult(Object result);
}
