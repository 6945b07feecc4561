package app.encoding;

import builder.EncoderBuilder;
import builder.EncoderRegistry;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;

public final class ModelEncoderOne implements ObjectEncoder
{
    public static final ModelEncoderOne INSTANCE = new ModelEncoderOne();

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
        ProtoMessageOne model = (ProtoMessageOne)object;
        ObjectEncoderContext context1 = (ObjectEncoderContext)context;
        throw null;
    }
}
