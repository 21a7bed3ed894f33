/*
 * Handles a message by type and payload, and may throw PlayerException.
 */
package unnamed;

public interface PlayerMessageTarget {
    void handleMessage(int messageType, Object payload) throws PlayerException;
}
