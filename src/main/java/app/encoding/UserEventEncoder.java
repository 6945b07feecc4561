package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import descriptor.PropertyMap;

/** Encoder for UserEvent. */
public final class UserEventEncoder implements com.google.firebase.encoders.ObjectEncoder {

    /**
     * One shared instance, because the encoder keeps no state.
     */
    public static final UserEventEncoder INSTANCE = new UserEventEncoder();

    // Field descriptors for tags 1 to 6.
    static {
        // Tags 1 to 6 run in order with default encoding; a new field needs the next free tag so
        // existing tags keep their meaning.
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(1, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(2, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(3, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(4, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(5, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(6, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) {
        // The cast throws ClassCastException if this encoder is registered for the wrong type.
        UserEvent idealValue = (UserEvent) o;
        com.google.firebase.encoders.ObjectEncoderContext ctx = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
