package app.encoding;

import builder.EncoderBuilder;
import builder.EncoderRegistry;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModelEncoderTwelve implements ObjectEncoder
{
    public static final ModelEncoderTwelve INSTANCE = new ModelEncoderTwelve();

    /**
     * Tags here start at 3, not 1. Runs once at class initialization, after INSTANCE is built,
     * registering 3, 4 and 5.
     */
    static
    {
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(3, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(4, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(5, EncodingStrategy.DEFAULT)));
    }

    /**
     * Casts both arguments; other types throw ClassCastException.
     */
    @Override
    public final void encode(Object object, Object context)
    {
        ProtoMessageTwelve model = (ProtoMessageTwelve)object;
        ObjectEncoderContext context1 = (ObjectEncoderContext)context;
        throw null;
    }
}
