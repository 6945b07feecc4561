package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import descriptor.PropertyMap;

/** Encoder for CrashEvent. */
public final class CrashEventEncoder implements com.google.firebase.encoders.ObjectEncoder {

    /**
     * One shared instance, because the encoder keeps no state.
     */
    public static final CrashEventEncoder INSTANCE = new CrashEventEncoder();

    // Field descriptors for tags 1 to 2.
    static {
        // Tags 1 and 2 use default encoding; the descriptors are built when the class loads.
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(1, TagEncoding.DEFAULT)));
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(2, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) {
        // The cast throws ClassCastException if this encoder is registered for the wrong type.
        CrashEvent idealValue = (CrashEvent) o;
        com.google.firebase.encoders.ObjectEncoderContext ctx = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
