package unnamed;

import java.io.IOException;
import java.util.Map;

/**
 * Kind 1 writes a map entry: its key under KEY_DESCRIPTOR and its value under VALUE_DESCRIPTOR.
 */
public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, ObjectEncoderContext context) throws IOException {
        switch (kind) {
            case 1:
                // A value that isn't a Map.Entry throws ClassCastException.
                Map.Entry entry = (Map.Entry) value;
                // The key is written before the value.
                context.add(ProtobufEncoder.KEY_DESCRIPTOR, entry.getKey());
                context.add(ProtobufEncoder.VALUE_DESCRIPTOR, entry.getValue());
                return;
        }
    }
}
