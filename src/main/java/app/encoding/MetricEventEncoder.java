package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import descriptor.PropertyMap;

/** Encoder for MetricEvent. */
public final class MetricEventEncoder implements com.google.firebase.encoders.ObjectEncoder {

    /**
     * One shared instance, because the encoder keeps no state.
     */
    public static final MetricEventEncoder INSTANCE = new MetricEventEncoder();

    // Field descriptors for tags 1 to 3.
    static {
        // Tags 1 to 3 use default encoding; the descriptors are built when the class loads.
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(1, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(2, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(3, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) {
        // The cast throws ClassCastException if this encoder is registered for the wrong type.
        MetricEvent idealValue = (MetricEvent) o;
        com.google.firebase.encoders.ObjectEncoderContext ctx = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
