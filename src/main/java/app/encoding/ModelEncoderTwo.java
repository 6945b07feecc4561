/*
 * Singleton ObjectEncoder whose class initialization registers two Protobuf descriptors, tags 1
 * and 2, with default int encoding.
 */
package app.encoding;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModelEncoderTwo implements ObjectEncoder
{
    public static final ModelEncoderTwo INSTANCE = new ModelEncoderTwo();

    /**
     * Runs once at class initialization, after INSTANCE is created because it comes first.
     */
    static
    {
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(2).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
    }

    @Override
    public final void encode(Object object, Object context)
    {
        // Arguments of other types than ProtoMessageTwo and ObjectEncoderContext fail here with
        // ClassCastException.
        ProtoMessageTwo model = (ProtoMessageTwo)object;
        ObjectEncoderContext context1 = (ObjectEncoderContext)context;
        throw null;
    }
}
