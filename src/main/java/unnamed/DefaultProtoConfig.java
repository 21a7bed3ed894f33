/*
 * Static setup that pairs each MessageObject field with a FieldDescriptor whose sealed attribute
 * map holds a ProtoTag. It registers one object encoder, for MessageObject, in the shared encoder;
 * its value encoders stay empty.
 */
package unnamed;

import java.util.HashMap;

/**
 * The app's encoder, with MessageObject's fields under tags 1 to 3.
 */
public final class DefaultProtoConfig {
    public static final FieldDescriptor NAME = new FieldDescriptor("name", AnnotationMaps.seal(AnnotationMaps.annotate(ProtoTag.class, new FieldConfig(1))));
    public static final FieldDescriptor COUNT = new FieldDescriptor("count", AnnotationMaps.seal(AnnotationMaps.annotate(ProtoTag.class, new FieldConfig(2))));
    public static final FieldDescriptor TAGS = new FieldDescriptor("tags", AnnotationMaps.seal(AnnotationMaps.annotate(ProtoTag.class, new FieldConfig(3))));
    public static final MessageEncoder ENCODER;

    static {
        HashMap objectEncoders = new HashMap();
        objectEncoders.put(MessageObject.class, (ObjectEncoder) (value, context) -> {
            MessageObject message = (MessageObject) value;
            // The chained adds pass name, count and tags in turn; count, a long, takes the long
            // overload.
            context.add(NAME, message.name).add(COUNT, message.count).add(TAGS, message.tags);
        });
        ENCODER = new MessageEncoder(objectEncoders, new HashMap());
    }
}
