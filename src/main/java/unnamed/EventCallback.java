package unnamed;

/**
 * Tells one listener of an event; kind 0 is "player released".
 */
public final class EventCallback {
    public final int kind;

    public EventCallback(int kind) {
        this.kind = kind;
    }

    public void invoke(PlayerEventListener listener, long eventTime, int eventId) {
        // Kind 0 tells the listener the player was released; other kinds tell nothing.
        switch (kind) {
            case 0:
                listener.onEvent(eventTime, eventId, "player released");
                return;
        }
    }
}
