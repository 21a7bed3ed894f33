package unnamed;

/**
 * Bytes held in a circular list of segments.
 */
public final class Buffer {
    public long size;
    /**
     * head is the first segment of the circular list.
     */
    public Segment head;
}
