package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import descriptor.PropertyMap;

/** Encoder for RouteEvent. */
public final class RouteEventEncoder implements com.google.firebase.encoders.ObjectEncoder {

    /**
     * One shared instance, because the encoder keeps no state.
     */
    public static final RouteEventEncoder INSTANCE = new RouteEventEncoder();

    // Field descriptors for tags 1 to 4.
    static {
        // Tags 1 to 4 use default encoding; the descriptors are built when the class loads.
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(1, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(2, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(3, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(4, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) {
        // The cast throws ClassCastException if this encoder is registered for the wrong type.
        RouteEvent idealValue = (RouteEvent) o;
        com.google.firebase.encoders.ObjectEncoderContext ctx = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
