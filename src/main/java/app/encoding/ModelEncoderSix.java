package app.encoding;

import builder.EncoderBuilder;
import builder.EncoderRegistry;
import encoder.EncoderContext;
import encoder.ModelEncoder;

public final class ModelEncoderSix implements ModelEncoder
{
    public static final ModelEncoderSix INSTANCE = new ModelEncoderSix();

    /**
     * Runs once at class initialization, after INSTANCE is built. Registers only tag 1.
     */
    static
    {
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(1, EncodingStrategy.DEFAULT)));
    }

    /**
     * Casts both arguments; other types throw ClassCastException.
     */
    @Override
    public final void encode(Object object, Object context)
    {
        ProtoMessageSix model = (ProtoMessageSix)object;
        EncoderContext context1 = (EncoderContext)context;
        throw null;
    }
}
