package unnamed;

import java.io.IOException;

/**
 * Where a ValueEncoder writes its one value; ProtobufEncoder points it at a field before each use.
 */
public final class EncoderContext {
    public final ProtobufEncoder encoder;
    // set once a value was written in this use
    public boolean inline;
    public FieldDescriptor field;
    public boolean ignoreDefault;

    public EncoderContext(ProtobufEncoder encoder) {
        this.encoder = encoder;
    }

    public EncoderContext add(Object value) throws IOException {
        // Only one value fits in a use. inline stays set until whoever reuses the context clears
        // it.
        if (inline) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        inline = true;
        // Written under the current field, with ignoreDefault as set for this use.
        encoder.encodeObject(field, value, ignoreDefault);
        return this;
    }
}
