package app.encoding;

import builder.EncoderBuilder;
import builder.EncoderRegistry;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModelEncoderFive implements ObjectEncoder
{
    public static final ModelEncoderFive INSTANCE = new ModelEncoderFive();

    /**
     * Runs once at class initialization, after INSTANCE is built, in source order. Registers tags
     * 1 and 2.
     */
    static
    {
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(1, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(2, EncodingStrategy.DEFAULT)));
    }

    /**
     * Passing another type to either argument throws ClassCastException.
     */
    @Override
    public final void encode(Object object, Object context)
    {
        ProtoMessageFive model = (ProtoMessageFive)object;
        ObjectEncoderContext context1 = (ObjectEncoderContext)context;
        throw null;
    }
}
