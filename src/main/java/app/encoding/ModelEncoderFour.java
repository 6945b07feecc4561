package app.encoding;

import builder.EncoderBuilder;
import builder.EncoderRegistry;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModelEncoderFour implements ObjectEncoder
{
    public static final ModelEncoderFour INSTANCE = new ModelEncoderFour();

    /**
     * Runs once at class initialization, after INSTANCE exists, since initializers run in order.
     * Registers tags 1 and 2.
     */
    static
    {
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(1, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(2, EncodingStrategy.DEFAULT)));
    }

    /**
     * Casting the arguments throws ClassCastException for any other type.
     */
    @Override
    public final void encode(Object object, Object context)
    {
        ProtoMessageFour model = (ProtoMessageFour)object;
        ObjectEncoderContext context1 = (ObjectEncoderContext)context;
        throw null;
    }
}
