package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import descriptor.PropertyMap;

/** Encoder for PageEvent. */
public final class PageEventEncoder implements com.google.firebase.encoders.ObjectEncoder {

    /**
     * One shared instance, because the encoder keeps no state.
     */
    public static final PageEventEncoder INSTANCE = new PageEventEncoder();

    // Field descriptors for tags 1 to 8.
    static {
        // Tags 1 to 8 use default encoding; each tag number must stay unique within the message,
        // so reordering these lines must keep each tag unchanged.
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(1, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(2, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(3, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(4, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(5, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(6, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(7, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(8, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) {
        // The cast throws ClassCastException if this encoder is registered for the wrong type.
        PageEvent idealValue = (PageEvent) o;
        com.google.firebase.encoders.ObjectEncoderContext ctx = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
