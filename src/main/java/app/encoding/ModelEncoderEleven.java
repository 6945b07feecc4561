package app.encoding;

import builder.EncoderBuilder;
import builder.EncoderRegistry;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModelEncoderEleven implements ObjectEncoder
{
    public static final ModelEncoderEleven INSTANCE = new ModelEncoderEleven();

    /**
     * Runs once at class initialization, after INSTANCE exists, in source order. Registers tags 1
     * and 2.
     */
    static
    {
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(1, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(2, EncodingStrategy.DEFAULT)));
    }

    /**
     * A wrong argument type throws ClassCastException at the cast.
     */
    @Override
    public final void encode(Object object, Object context)
    {
        ProtoMessageEleven model = (ProtoMessageEleven)object;
        ObjectEncoderContext context1 = (ObjectEncoderContext)context;
        throw null;
    }
}
