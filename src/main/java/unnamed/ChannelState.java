package unnamed;

import java.util.ArrayDeque;

/**
 * Values sent and not yet collected, and the collection waiting for the next one.
 */
public final class ChannelState {
    public final ArrayDeque<Object> values = new ArrayDeque<>();
    public boolean closed;
    public Continuation waiter;

    public void send(Object value) {
        // ArrayDeque rejects null, so send(null) throws.
        values.add(value);
        wake();
    }

    public void close() {
        closed = true;
        wake();
    }

    public void wake() {
        // The waiter is cleared before it is resumed. A collector that suspends again during
        // resumeWith can then park itself without being wiped.
        Continuation waiting = waiter;
        waiter = null;
        if (waiting != null) {
            waiting.resumeWith(null);
        }
    }
}
