package unnamed;

import java.io.OutputStream;

/**
 * Counts the bytes written and keeps none.
 */
public final class CountingOutputStream extends OutputStream {
    public long count;

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // Only len is counted; b and off are never read, so no bounds are checked.
        count += len;
    }
}
