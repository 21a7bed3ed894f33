package unnamed;

/**
 * A piece of a buffer: the bytes from pos to limit of data, linked in a circular list.
 */
public final class Segment {
    /**
     * Array length in bytes for a poolable segment; SegmentPool rejects any other length.
     */
    public static final int SIZE = 8192;
    public final byte[] data;
    public int pos;
    public int limit;
    public Segment next;
    public Segment prev;

    public Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
    }

    // takes this segment out of its list and returns the next one, or null when it was alone
    public Segment pop() {
        // A lone segment links to itself, so next equal to this means nothing follows.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        // Cleared so the popped segment keeps no links into its old list.
        next = null;
        prev = null;
        return result;
    }
}
