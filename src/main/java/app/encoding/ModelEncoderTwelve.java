/*
 * Singleton ObjectEncoder whose class initialization registers three Protobuf field descriptors,
 * tags 3, 4 and 5, each with default int encoding, through EncoderRegistry.
 */
package app.encoding;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModelEncoderTwelve implements ObjectEncoder
{
    public static final ModelEncoderTwelve INSTANCE = new ModelEncoderTwelve();

    /**
     * Tags start at 3, so no descriptor for tag 1 or 2 is registered; this runs once, after
     * INSTANCE is created.
     */
    static
    {
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(3).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(4).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(5).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
    }

    @Override
    public final void encode(Object object, Object context)
    {
        // The arguments must be a ProtoMessageTwelve and an ObjectEncoderContext; other types fail
        // here with ClassCastException.
        ProtoMessageTwelve model = (ProtoMessageTwelve)object;
        ObjectEncoderContext context1 = (ObjectEncoderContext)context;
        throw null;
    }
}
