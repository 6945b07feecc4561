/*
 * Singleton ObjectEncoder whose class initialization registers three Protobuf field descriptors,
 * tags 1 to 3, each with default int encoding, through EncoderRegistry.
 */
package app.encoding;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModelEncoderSeven implements ObjectEncoder
{
    public static final ModelEncoderSeven INSTANCE = new ModelEncoderSeven();

    /**
     * Static members initialize in textual order, so INSTANCE already exists when these
     * registrations run, once per class initialization.
     */
    static
    {
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(2).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(3).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
    }

    @Override
    public final void encode(Object object, Object context)
    {
        // The arguments must be a ProtoMessageSeven and an ObjectEncoderContext; other types fail
        // here with ClassCastException.
        ProtoMessageSeven model = (ProtoMessageSeven)object;
        ObjectEncoderContext context1 = (ObjectEncoderContext)context;
        throw null;
    }
}
