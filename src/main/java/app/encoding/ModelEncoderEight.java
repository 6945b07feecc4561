package app.encoding;

import builder.EncoderBuilder;
import builder.EncoderRegistry;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModelEncoderEight implements ObjectEncoder
{
    public static final ModelEncoderEight INSTANCE = new ModelEncoderEight();

    /**
     * Runs once at class initialization, after INSTANCE exists, because static initializers run in
     * source order. Registers four tags, 1 through 4, for ProtoMessage.
     */
    static
    {
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(1, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(2, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(3, EncodingStrategy.DEFAULT)));
        EncoderRegistry.register(EncoderBuilder.create(ProtoMessage.class, new TagConfig(4, EncodingStrategy.DEFAULT)));
    }

    /**
     * Both arguments are cast, so any other type throws ClassCastException.
     */
    @Override
    public final void encode(Object object, Object context)
    {
        ProtoMessageEight model = (ProtoMessageEight)object;
        ObjectEncoderContext context1 = (ObjectEncoderContext)context;
        throw null;
    }
}
