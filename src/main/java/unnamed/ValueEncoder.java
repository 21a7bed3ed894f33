/*
 * Encodes one value through an EncoderContext and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, EncoderContext context) throws IOException;
}
