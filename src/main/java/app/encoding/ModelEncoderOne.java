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

public final class ModelEncoderOne implements ObjectEncoder
{
    public static final ModelEncoderOne INSTANCE = new ModelEncoderOne();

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
        // The arguments must be a ProtoMessageOne and an ObjectEncoderContext; other types fail
        // here with ClassCastException.
        ProtoMessageOne model = (ProtoMessageOne)object;
        ObjectEncoderContext context1 = (ObjectEncoderContext)context;
        throw null;
    }
}
