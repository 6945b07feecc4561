/*
 * Encoder for UserEvent values, exposed as the shared INSTANCE. Class initialisation registers six
 * Protobuf field bindings with EncoderRegistry, one for each tag from 1 through 6, all with
 * default int encoding.
 */
package app.encoding;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;

/** Encoder for UserEvent. */
public final class UserEventEncoder implements com.google.firebase.encoders.ObjectEncoder {

    public static final UserEventEncoder INSTANCE = new UserEventEncoder();

    // Field descriptors for tags 1 to 6.
    static {
        // Only the tag changes across these six calls. Since static initialisers run in source
        // order, INSTANCE already exists when this block executes.
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(2).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(3).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(4).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(5).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(6).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) {
        // Arguments arrive untyped, so a non-null value that is not a UserEvent, or a context of
        // another type, fails here with ClassCastException.
        UserEvent idealValue = (UserEvent) o;
        com.google.firebase.encoders.ObjectEncoderContext ctx = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
