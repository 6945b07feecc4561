/*
 * Singleton ObjectEncoder whose class initialization registers one Protobuf descriptor, tag 1,
 * with default int encoding.
 */
package app.encoding;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModelEncoderSix implements ObjectEncoder
{
    public static final ModelEncoderSix INSTANCE = new ModelEncoderSix();

    /**
     * Runs once at class initialization, after INSTANCE is created because it comes first.
     */
    static
    {
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
    }

    @Override
    public final void encode(Object object, Object context)
    {
        // Arguments other than a ProtoMessageSix and an ObjectEncoderContext fail here with
        // ClassCastException.
        ProtoMessageSix model = (ProtoMessageSix)object;
        ObjectEncoderContext context1 = (ObjectEncoderContext)context;
        throw null;
    }
}
