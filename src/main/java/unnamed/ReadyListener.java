/*
 * A single-method callback interface that receives one String token.
 */
package unnamed;

public interface ReadyListener {
    void onReady(String token);
}
