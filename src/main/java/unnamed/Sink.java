/*
 * A byte sink: it writes from a Buffer, flushes, closes and exposes its timeout.
 */
package unnamed;

public interface Sink {
    TimeoutBase timeout();

    void write(Buffer source, long byteCount);

    void flush();

    void close();
}
