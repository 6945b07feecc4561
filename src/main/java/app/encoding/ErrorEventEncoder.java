/*
 * Encoder for ErrorEvent values, reached through the shared INSTANCE. Initialising the class
 * registers one Protobuf field binding with EncoderRegistry, tag 1 with default int encoding. The
 * encode method casts its two untyped arguments to ErrorEvent and ObjectEncoderContext, so
 * non-null values of other types fail with ClassCastException.
 */
package app.encoding;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;

/** Encoder for ErrorEvent. */
public final class ErrorEventEncoder implements com.google.firebase.encoders.ObjectEncoder {

    public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

    // Field descriptor for tag 1.
    static {
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) {
        ErrorEvent idealValue = (ErrorEvent) o;
        com.google.firebase.encoders.ObjectEncoderContext ctx = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
