package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public final class MetadataListReader {
    // used for a type with no registered encoder
    public static final ObjectEncoder FALLBACK = (value, context) -> {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };

    /**
     * Tags are compared as big-endian ints, ByteBuffer's default order.
     */
    public static final int META_TAG = 0x6d657461;
    public static final int EMOJI_TAG = 0x456d6a69;

    /**
     * Reads an OpenType font's table directory and returns the data of the 'meta' table's 'Emji'
     * entry. Offsets in the table directory count from the file's start, the meta table's data
     * offsets from the table's own start.
     */
    public static byte[] read(MappedByteBuffer font) throws IOException {
        // The duplicate has its own position, so moving it leaves the caller's buffer untouched.
        ByteBuffer buffer = font.duplicate();
        buffer.position(4);
        // numTables is the uint16 after the 4-byte version; & 0xffff reads it unsigned.
        int tableCount = buffer.getShort() & 0xffff;
        for (int i = 0; i < tableCount; i++) {
            // Table records start at 12 and are 16 bytes each (tag, checksum, offset, length), so
            // record 2 starts at 44 and its offset is at 52.
            int record = 12 + i * 16;
            if (buffer.getInt(record) != META_TAG) {
                continue;
            }
            int meta = buffer.getInt(record + 8);
            // The meta header holds dataMapsCount at 12. The maps follow from 16 at 12 bytes each
            // (tag, offset, length), so map 1 starts at meta + 28.
            int mapCount = buffer.getInt(meta + 12);
            for (int j = 0; j < mapCount; j++) {
                int map = meta + 16 + j * 12;
                if (buffer.getInt(map) == EMOJI_TAG) {
                    byte[] data = new byte[buffer.getInt(map + 8)];
                    // A map's offset counts from the meta table's start. Reads past the buffer
                    // throw IndexOutOfBoundsException.
                    buffer.position(meta + buffer.getInt(map + 4));
                    buffer.get(data);
                    return data;
                }
            }
        }
        // Reached when there is no meta table, or no Emji map in it.
        throw new IOException("Cannot read metadata.");
    }
}
