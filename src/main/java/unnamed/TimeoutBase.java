package unnamed;

import java.io.InterruptedIOException;

/**
 * A deadline, in System.nanoTime terms, that a long call checks as it goes.
 */
public class TimeoutBase {
    public boolean hasDeadline;
    public long deadlineNanoTime;

    public void throwIfReached() throws InterruptedIOException {
        // Thread.interrupted clears the flag, so it is set again before throwing.
        if (Thread.interrupted()) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted");
        }
        // Subtracting instead of comparing keeps the check right when nanoTime wraps past
        // Long.MAX_VALUE.
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0L) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
