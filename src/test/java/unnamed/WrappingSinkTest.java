package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class WrappingSinkTest {
    // a circular list of segments holding the bytes 0, 1, 2, ...; arrays of SIZE so the pool takes them
    static Buffer buffer(int... sizes) {
        Buffer b = new Buffer();
        int k = 0;
        for (int n : sizes) {
            // Arrays are at least Segment.SIZE long even when only n bytes are used, so the pool
            // accepts them.
            Segment s = new Segment(new byte[Math.max(n, Segment.SIZE)], 0, n);
            for (int i = 0; i < n; i++) {
                s.data[i] = (byte) k++;
            }
            if (b.head == null) {
                // A lone segment is its own next and previous.
                b.head = s.next = s.prev = s;
            } else {
                // Inserting just before head appends at the tail of the circle.
                s.prev = b.head.prev;
                s.next = b.head;
                b.head.prev = s.prev.next = s;
            }
            b.size += n;
        }
        return b;
    }

    @Test
    public void streamSinkWritesSegmentsAndRecycles() {
        // The pool is static, so it is emptied before the test for byteCount to count only this
        // test's segments.
        SegmentPool.next = null;
        SegmentPool.byteCount = 0;
        Buffer source = buffer(3, 4, 5);
        Segment last = source.head.prev;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WrappingSink sink = new WrappingSink(new TimeoutBase(), out);
        // 9 of 12 bytes: the segments of 3 and 4 are drained, and 2 of the 5 in the last one are
        // taken.
        sink.write(source, 9);
        // two drained segments pooled; the third stays at head, alone, with pos advanced
        assertArrayEquals(new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8}, out.toByteArray());
        assertSame(last, source.head);
        assertSame(last, last.next);
        assertEquals(2, last.pos);
        assertEquals(3, source.size);
        // Each pooled segment counts its full array of Segment.SIZE bytes.
        assertEquals(2 * Segment.SIZE, SegmentPool.byteCount);
        assertEquals("sink(" + out + ")", sink.toString());
        // a passed deadline stops the write before any byte
        TimeoutBase late = new TimeoutBase();
        late.hasDeadline = true;
        // The deadline is one nanosecond in the past.
        late.deadlineNanoTime = System.nanoTime() - 1;
        assertThrows(InterruptedIOException.class, () -> new WrappingSink(late, out).write(source, 1));
        // Nothing was taken from the source.
        assertEquals(3, source.size);
    }

    @Test
    public void timeoutSinkBatchesAndDelegates() {
        ExceptionTimeout timeout = new ExceptionTimeout();
        Map<Long, Integer> batches = new LinkedHashMap<>();
        int[] flushes = {0};
        OutputStream out = new OutputStream() {
            @Override public void write(int b) {}
            // segments of one batch share the time the timeout was entered
            @Override public void write(byte[] b, int off, int len) { batches.merge(timeout.enteredAt, len, Integer::sum); }
            @Override public void flush() { flushes[0]++; }
            @Override public void close() throws IOException { throw new IOException("broken"); }
        };
        WrappingSink sink = new WrappingSink(timeout, new WrappingSink(new TimeoutBase(), out));
        // 64 KiB is passed by up to one segment, and the last batch stops at byteCount
        Buffer source = buffer(40000, 40000, 40000);
        sink.write(source, 100000);
        assertEquals(List.of(80000, 20000), new ArrayList<>(batches.values()));
        assertEquals(20000, source.size);
        sink.flush();
        // One flush passes through both sinks to the stream.
        assertEquals(1, flushes[0]);
        // an IOException becomes the timeout exception only once the timeout fired
        assertEquals("broken", assertThrows(IOException.class, sink::close).getMessage());
        // A one-nanosecond timeout has fired by the time close runs.
        timeout.timeoutNanos = 1;
        InterruptedIOException e = assertThrows(InterruptedIOException.class, sink::close);
        assertEquals("timeout", e.getMessage());
        assertEquals("broken", e.getCause().getMessage());
        assertEquals("AsyncTimeout.sink(sink(" + out + "))", sink.toString());
    }
}
