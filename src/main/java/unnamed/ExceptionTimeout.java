package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Times one call: enter starts the clock, and a call that runs past timeoutNanos has timed out.
 */
public final class ExceptionTimeout extends TimeoutBase {
    public long timeoutNanos;
    public long enteredAt;
    public boolean entered;

    public void enter() {
        enteredAt = System.nanoTime();
        entered = true;
    }

    public boolean timedOut() {
        // A timeoutNanos of 0 means no timeout. Comparing a difference of nanoTime values keeps
        // this right across wrap-around.
        return entered && timeoutNanos != 0L && System.nanoTime() - enteredAt >= timeoutNanos;
    }

    // a call that succeeded past the timeout still fails, when throwOnTimeout asks for it
    public void exit(boolean throwOnTimeout) throws IOException {
        boolean late = timedOut();
        // Cleared before any throw, so the next enter starts fresh even after a timeout.
        entered = false;
        if (late && throwOnTimeout) {
            throw newTimeoutException(null);
        }
    }

    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        // The cause is attached only when one is given.
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }
}
