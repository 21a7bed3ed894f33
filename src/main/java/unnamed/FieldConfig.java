package unnamed;

import java.lang.annotation.Annotation;

/**
 * A ProtoTag with the given tag and the default encoding.
 */
public final class FieldConfig implements ProtoTag {
    public final int tag;

    public FieldConfig(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public IntEncoding intEncoding() {
        // Always DEFAULT, the plain varint.
        return IntEncoding.DEFAULT;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        // Returns ProtoTag, so lookups by annotation type find this as a ProtoTag.
        return ProtoTag.class;
    }
}
