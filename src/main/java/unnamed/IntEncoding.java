package unnamed;

/**
 * How ProtobufEncoder writes an int or long, by ordinal: varint, ZigZag varint, fixed width.
 */
public enum IntEncoding {
    /**
     * The encoder goes by ordinal, so reordering these changes how ints are written.
     */
    DEFAULT,
    SIGNED,
    FIXED
}
