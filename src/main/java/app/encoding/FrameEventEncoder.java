package app.encoding;

import com.google.firebase.encoders.FieldDescriptor;
import descriptor.PropertyMap;

/** Encoder for FrameEvent. */
public final class FrameEventEncoder implements com.google.firebase.encoders.ObjectEncoder {

    /**
     * One shared instance, because the encoder keeps no state.
     */
    public static final FrameEventEncoder INSTANCE = new FrameEventEncoder();

    // Field descriptor for tag 1.
    static {
        // The single field uses tag 1 with default encoding and is built when the class loads.
        FieldDescriptor.create(PropertyMap.of(ProtoTag.class, new ProtoTagImpl(1, TagEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) {
        // The cast throws ClassCastException if this encoder is registered for the wrong type.
        FrameEvent idealValue = (FrameEvent) o;
        com.google.firebase.encoders.ObjectEncoderContext ctx = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
