package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ProtobufEncoderTest {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final HashMap<Class<?>, ValueEncoder> values = new HashMap<>();
    /**
     * The tests put value encoders into this map after construction and expect the encoder to see
     * them.
     */
    final ProtobufEncoder encoder = new ProtobufEncoder(out, DefaultProtoConfig.ENCODER.objectEncoders, values);

    // FieldConfig only has the default encoding, so other encodings need their own ProtoTag
    static FieldDescriptor field(int tag, IntEncoding encoding) {
        return new FieldDescriptor("f", Map.of(ProtoTag.class, new ProtoTag() {
            public int tag() { return tag; }
            public IntEncoding intEncoding() { return encoding; }
            public Class<? extends Annotation> annotationType() { return ProtoTag.class; }
        }));
    }

    static String hex(byte[] bytes) {
        return HexFormat.of().formatHex(bytes);
    }

    String written() {
        String s = hex(out.toByteArray());
        // The reset makes each assertion see only the bytes written since the last call.
        out.reset();
        return s;
    }

    @Test
    public void adapterEncodesMessageObject() {
        // "é" counts two UTF-8 bytes, 300 is varint ac 02, and the empty tag is kept in the list
        Object bytes = new CallbackAdapter(26).apply(new MessageObject("hé", 300, List.of("a", "")));
        // Each key byte is tag << 3 | wire type, so 0a is field 1 with length, 10 is field 2
        // varint and 1a is field 3 with length.
        assertEquals("0a0368c3a910ac021a01611a00", hex((byte[]) bytes));
        // all defaults: nothing written
        assertEquals(0, ((byte[]) new CallbackAdapter(26).apply(new MessageObject("", 0, List.of()))).length);
    }

    @Test
    public void numbersInEachEncoding() throws Exception {
        // ZigZag -2 is 3; fixed is little-endian under wire type 5 (int) or 1 (long); zero is skipped
        encoder.add(field(1, IntEncoding.SIGNED), -2).add(field(1, IntEncoding.FIXED), 1).add(field(1, IntEncoding.FIXED), 0);
        // 08 is field 1 varint, and 0d is field 1 with wire type 5 followed by four bytes.
        assertEquals("08030d01000000", written());
        encoder.add(field(2, IntEncoding.SIGNED), -1L).add(field(2, IntEncoding.FIXED), 1L).add(field(2, IntEncoding.SIGNED), 0L);
        // ZigZag -1 is 1, written after 10. 11 is field 2 with wire type 1, followed by eight
        // bytes.
        assertEquals("1001110100000000000000", written());
        // Numbered and Enum skip zero even in a list, where a plain zero is kept
        Numbered five = () -> 5;
        encoder.add(field(3, IntEncoding.DEFAULT), Arrays.asList(five, IntEncoding.FIXED, IntEncoding.DEFAULT, 0));
        // Four items give three entries: 5, then 02 for FIXED, DEFAULT dropped as zero, and a
        // plain 0 kept as 1800.
        assertEquals("180518021800", written());
    }

    @Test
    public void nestedMapAndValueEncoder() throws Exception {
        // a nested message goes behind its length; an empty one is dropped
        FieldDescriptor f = field(4, IntEncoding.DEFAULT);
        encoder.add(f, new MessageObject("a", 0, List.of())).add(f, new MessageObject("", 0, List.of()));
        assertEquals("22030a0161", written());
        // a map entry is a message: key under tag 1, value under tag 2
        encoder.add(field(5, IntEncoding.DEFAULT), Map.of("k", 1));
        // 2a is field 5 with length 05. 0a016b is key "k" and 1001 is value 1.
        assertEquals("2a050a016b1001", written());
        values.put(Character.class, (value, context) -> context.add(value.toString()));
        encoder.add(field(6, IntEncoding.DEFAULT), Character.valueOf('x'));
        assertEquals("320178", written());
    }

    @Test
    public void failuresAreEncodingExceptions() {
        FieldDescriptor f = field(1, IntEncoding.DEFAULT);
        values.put(Object.class, (value, context) -> context.add("a").add("b"));
        // A value encoder that writes two values for one field must fail.
        assertThrows(EncodingException.class, () -> encoder.add(f, new Object()));
        // A field without a ProtoTag cannot be encoded.
        assertThrows(EncodingException.class, () -> encoder.add(new FieldDescriptor("bare", Map.of()), "x"));
        EncodingException e = assertThrows(EncodingException.class, () -> encoder.add(f, new int[0]));
        assertEquals("Couldn't find encoder for type int[]", e.getMessage());
    }
}
