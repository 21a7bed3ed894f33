/*
 * Writes values in protobuf wire format to output, where each field is a varint key, the tag
 * shifted left three bits and ORed with the wire type, followed by its payload. encodeObject
 * dispatches on runtime type: strings, byte arrays, numbers and booleans are written directly,
 * collections and maps repeat the field per element or entry, and other types go to registered
 * object or value encoders. Nested messages take two passes in encodeNested, first into a byte
 * counter to learn the length and then for real, so an encoder must write the same bytes both
 * times.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufEncoder implements ObjectEncoderContext {
	public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
	public OutputStream output;
	/**
	 * Both encoder maps are looked up by the value's exact runtime class, so a registration for a
	 * superclass does not match its subclasses.
	 */
	public final HashMap objectEncoders;
	public final HashMap valueEncoders;
	/**
	 * One context is reused for every value-encoder call, and encodeObject resets its fields
	 * before each use.
	 */
	public final EncoderContext valueContext = new EncoderContext(this);
	public static final FieldDescriptor KEY_DESCRIPTOR;
	public static final FieldDescriptor VALUE_DESCRIPTOR;
	public static final MapEntryEncoder MAP_ENTRY_ENCODER;
	
	public ProtobufEncoder(ByteArrayOutputStream byteArray, HashMap objects, HashMap values) {
		this.output = byteArray;
		this.objectEncoders = objects;
		this.valueEncoders = values;
	}

	static {
		// Map entries are encoded as nested messages with key as field 1 and value as field 2.
		KEY_DESCRIPTOR = new FieldDescriptor("key", AnnotationMaps.seal(AnnotationMaps.annotate(ProtoTag.class, new FieldConfig(1))));
		VALUE_DESCRIPTOR = new FieldDescriptor("value", AnnotationMaps.seal(AnnotationMaps.annotate(ProtoTag.class, new FieldConfig(2))));

		MAP_ENTRY_ENCODER = new MapEntryEncoder(1);
	}

	public static int tagOf(FieldDescriptor field) {
		var protoTag = (ProtoTag) field.attributes.get(ProtoTag.class);
		if (protoTag == null) {
			throw new EncodingException("Field has no @Protobuf config");
		} else {
			return protoTag.tag();
		}
	}
	
	@Override
	public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
		encodeObject(field, value, true);
		return this;
	}
	
	@Override
	public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
		encodeInt(field, value, true);
		return this;
	}
	
	@Override
	public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
		encodeLong(field, value, true);
		return this;
	}

    /**
     * With skipDefault, zero writes nothing. Encoding ordinal 0 writes a plain varint, 1 a zigzag
     * varint, and 2 four little-endian bytes under wire type 5. For example, tag 3 with ordinal 1
     * and value -1 writes key 24, then zigzag(-1) = 1.
     */
    public final void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        } else {
			var protoTag = (ProtoTag) field.attributes.get(ProtoTag.class);
			if (protoTag == null) {
				throw new EncodingException("Field has no @Protobuf config");
			} else {
				switch (protoTag.intEncoding().ordinal()) {
					case 0:
						this.writeVarint32(protoTag.tag() << 3);
						this.writeVarint32(value);
						break;
					case 1:
						this.writeVarint32(protoTag.tag() << 3);
						this.writeVarint32(value << 1 ^ value >> 31);
						break;
					case 2:
						this.writeVarint32(protoTag.tag() << 3 | 5);
						this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
				}
			}
        }
	}
	
	/**
	 * Mirrors encodeInt for longs, except that the fixed form uses wire type 1 with eight
	 * little-endian bytes.
	 */
	public final void encodeLong(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
		if (skipDefault && value == 0L) {
			return;
		} else {
			var protoTag = (ProtoTag) field.attributes.get(ProtoTag.class);
			if (protoTag == null) {
				throw new EncodingException("Field has no @Protobuf config");
			} else {
				switch (protoTag.intEncoding().ordinal()) {
						
					case 0:
						this.writeVarint32(protoTag.tag() << 3);
						this.writeVarint64(value);
						break;
					case 1:
						this.writeVarint32(protoTag.tag() << 3);
						// Zigzag maps 0, -1, 1, -2 to 0, 1, 2, 3, so small negative values stay
						// short.
						this.writeVarint64(value << 1 ^ value >> 63);
						break;
					case 2:
						this.writeVarint32(protoTag.tag() << 3 | 1);
						this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
				}
			}
		}
	}
	
 	/**
 	 * Null writes nothing. Elements of collections and map entries pass skipDefault as false, so
 	 * zero elements still keep their place in a repeated field.
 	 */
 	public final void encodeObject(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
		if (value == null) {
			return;
		} else if (!(value instanceof CharSequence)) {
			
			if (value instanceof Collection) {
				Iterator iter = ((Collection)value).iterator();
				
				while(iter.hasNext()) {
					Object item = iter.next();
					this.encodeObject(field, item, false);
				}
				
			} else if (value instanceof Map) {
				Iterator iter = ((Map)value).entrySet().iterator();
				
				while(iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					this.encodeNested(MAP_ENTRY_ENCODER, field, entry, false);
				}
				
			} else if (value instanceof Double) {
				double val = (Double) value;
				
				// Since -0.0 == 0.0 in Java, negative zero is skipped as well.
				if (skipDefault && val == 0.0) {
					return;
				} else {
					this.writeVarint32(tagOf(field) << 3 | 1);
					this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(val).array());
				}
				
			} else if (value instanceof Float) {
				float val = ((Float) value).floatValue();
				if (skipDefault && val == 0.0) {
					return;
				}
				
				this.writeVarint32(tagOf(field) << 3 | 5);
				this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(val).array());
				
			}
			
			else if (value instanceof Number) {
				// Integer, Long, Short and other Number types not caught above are widened to long
				// and use the long path.
				encodeLong(field, ((Number)value).longValue(), skipDefault);

			}
			
			else if (value instanceof Boolean) {
				encodeInt(field, ((Boolean)value).booleanValue() ? 1 : 0, skipDefault);
				
			} else if (value instanceof byte[]) {
				byte[] val = (byte[]) value;
             
				if (skipDefault && val.length == 0) {
					return;
				}
				
				this.writeVarint32(tagOf(field) << 3 | 2);
				this.writeVarint32(val.length);
				this.output.write(val);
				
			} else {
				// Lookup order is exact-class object encoder, then value encoder, then Numbered,
				// then Enum, then the fallback nested encoder.
				ObjectEncoder encoder = (ObjectEncoder)this.objectEncoders.get(value.getClass());
				
				if (encoder != null) {
					this.encodeNested(encoder, field, value, skipDefault);

				} else {
					ValueEncoder valueEncoder = (ValueEncoder)this.valueEncoders.get(value.getClass());

					if (valueEncoder != null) {
						EncoderContext delegate = this.valueContext;
						delegate.inline = false;
						delegate.field = field;
						delegate.ignoreDefault = skipDefault;
						valueEncoder.encode(value, delegate);

					} else if (value instanceof Numbered) {
						// Passes true whatever skipDefault is, so number 0 or the first enum
						// constant is never written.
						encodeInt(field, ((Numbered)value).getNumber(), true);
					
					} else if (value instanceof Enum) {
						encodeInt(field, ((Enum)value).ordinal(), true);
						
					} else {
						encodeNested(MetadataListReader.FALLBACK, field, value, skipDefault);
				
					}
				}
			}
		} else {
			// Strings are length-delimited UTF-8, and the length counts bytes, not chars: "é" is
			// one char but two bytes.
			CharSequence seq = (CharSequence) value;
			if (skipDefault && seq.length() == 0) {
				return;
			}
			
			this.writeVarint32(tagOf(field) << 3 | 2);
            byte[] val = seq.toString().getBytes(UTF8_CHARSET);
               
			this.writeVarint32(val.length);
			this.output.write(val);
		}
		
	}

	/**
	 * Without skipDefault, an empty nested message still writes its key and a zero length.
	 */
	public final void encodeNested(ObjectEncoder encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        long totalBytesWritten;
       
		// a first pass only counts the bytes so the length can be written ahead of the message
		try (CountingOutputStream countingOutputStream = new CountingOutputStream()) {
			countingOutputStream.count = 0L;
         
			OutputStream previousOutput = this.output;
			this.output = countingOutputStream;
         
			try {
				encoder.encode(value, this);
			} finally {
				// Restoring output in finally keeps the real stream in place even when the
				// counting pass throws.
				this.output = previousOutput;
			}
			totalBytesWritten = countingOutputStream.count;
		}
	
		if (skipDefault && totalBytesWritten == 0L) {
			return;
		}
		
		this.writeVarint32(tagOf(field) << 3 | 2);
		this.writeVarint64(totalBytesWritten);
		encoder.encode(value, this);
	}
	
	/**
	 * Writes 7 bits per byte, low bits first, setting the high bit on every byte but the last; 300
	 * becomes 0xAC then 0x02. The unsigned shift makes a negative int take five bytes.
	 */
	public final void writeVarint32(int value) throws IOException {
		while((value & -128) != 0L) {
			this.output.write(value & 127 | 128);
			value >>>= 7;
		}
		
		this.output.write(value & 127);
	}
	/**
	 * Same scheme for longs; a negative value takes ten bytes.
	 */
	public final void writeVarint64(long value) throws IOException {
		while((value & -128L) != 0L) {
			this.output.write((int)value & 127 | 128);
			value >>>= 7;
		}
		
		this.output.write((int)value & 127);
	}
}
