/*
 * Keeps a static, singly linked stack of reusable Segments, capped at MAX_SIZE bytes. recycle
 * resets a segment and pushes it under the class lock. It drops a segment that would exceed the
 * cap or whose array is not exactly SIZE bytes.
 */
package unnamed;

/**
 * Drained segments kept for reuse, up to 64 KiB.
 */
public final class SegmentPool {
    public static final long MAX_SIZE = 65536L;
    public static Segment next;
    public static long byteCount;

    public static void recycle(Segment segment) {
        synchronized (SegmentPool.class) {
            // With SIZE at 8192 and the cap at 65536, at most eight segments are held; a ninth is
            // dropped.
            if (byteCount + Segment.SIZE > MAX_SIZE || segment.data.length != Segment.SIZE) {
                return;
            }
            byteCount += Segment.SIZE;
            segment.next = next;
            segment.pos = 0;
            segment.limit = 0;
            next = segment;
        }
    }
}
