/*
 * Singleton ObjectEncoder whose class initialization registers four Protobuf field descriptors,
 * tags 1 to 4, each with default int encoding, through EncoderRegistry.
 */
package app.encoding;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModelEncoderEight implements ObjectEncoder
{
    public static final ModelEncoderEight INSTANCE = new ModelEncoderEight();

    /**
     * Static members initialize in textual order, so INSTANCE already exists when these
     * registrations run, once per class initialization.
     */
    static
    {
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(2).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(3).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(4).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
    }

    @Override
    public final void encode(Object object, Object context)
    {
        // The arguments must be a ProtoMessageEight and an ObjectEncoderContext; other types fail
        // here with ClassCastException.
        ProtoMessageEight model = (ProtoMessageEight)object;
        ObjectEncoderContext context1 = (ObjectEncoderContext)context;
        throw null;
    }
}
