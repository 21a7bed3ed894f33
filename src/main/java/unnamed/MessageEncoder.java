/*
 * encode looks up the object encoder by the value's exact runtime class. When none is registered,
 * it falls back to one that throws EncodingException. The chosen encoder runs against a fresh
 * ProtobufEncoder that writes into memory.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Encodes a top-level object through the registered object and value encoders.
 */
public final class MessageEncoder {
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;

    public MessageEncoder(HashMap objectEncoders, HashMap valueEncoders) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
    }

    public void encode(Object value, OutputStream out) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(value.getClass());
        if (encoder == null) {
            encoder = MetadataListReader.FALLBACK;
        }
        encoder.encode(value, new ProtobufEncoder(bytes, objectEncoders, valueEncoders));
        // Bytes reach out only after encoding succeeds, so a failed encode writes nothing to it.
        bytes.writeTo(out);
    }
}
