/*
 * Encoder for StatusEvent values, reached through the single INSTANCE. Initialising the class
 * registers two Protobuf field bindings with EncoderRegistry, tags 1 and 2, both using default int
 * encoding.
 */
package app.encoding;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;

/** Encoder for StatusEvent. */
public final class StatusEventEncoder implements com.google.firebase.encoders.ObjectEncoder {

    public static final StatusEventEncoder INSTANCE = new StatusEventEncoder();

    // Field descriptors for tags 1 to 2.
    static {
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(2).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) {
        // The untyped arguments are cast, so a non-null value that is not a StatusEvent, or a
        // context of another type, raises ClassCastException.
        StatusEvent idealValue = (StatusEvent) o;
        com.google.firebase.encoders.ObjectEncoderContext ctx = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
