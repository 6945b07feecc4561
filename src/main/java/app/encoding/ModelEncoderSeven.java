package app.encoding;

import builder.EncoderBuilder;
import builder.EncoderRegistry;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModelEncoderSeven implements ObjectEncoder
{
    public static final ModelEncoderSeven INSTANCE = new ModelEncoderSeven();

    /**
     * Runs once at class initialization, after INSTANCE is built, since static initializers run in
     * source order. Registers tags 1 to 3.
     */
    static
    {
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(1, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(2, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(3, EncodingStrategy.DEFAULT)));
    }

    /**
     * Both arguments are cast, so passing another type throws ClassCastException.
     */
    @Override
    public final void encode(Object object, Object context)
    {
        ProtoMessageSeven model = (ProtoMessageSeven)object;
        ObjectEncoderContext context1 = (ObjectEncoderContext)context;
        throw null;
    }
}
