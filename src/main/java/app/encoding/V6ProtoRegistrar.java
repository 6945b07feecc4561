package app.encoding;

/**
 * Static fields initialise in source order, so INSTANCE exists before the five tag registrations
 * below run.
 */
public final class V6ProtoRegistrar implements com.google.firebase.encoders.ObjectEncoder {

  public static final V6ProtoRegistrar INSTANCE = new V6ProtoRegistrar();

  static {
    // Tags 1 through 5 are registered in ascending order. Each uses ProtoMessage with the default
    // strategy.
    Class cast = ProtoMessage.class;
    EncodingStrategy strategy = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast, new TagConfig(1, strategy)));
    Class cast2 = ProtoMessage.class;
    EncodingStrategy strategy2 = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast2, new TagConfig(2, strategy2)));
    Class cast3 = ProtoMessage.class;
    EncodingStrategy strategy3 = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast3, new TagConfig(3, strategy3)));
    Class cast4 = ProtoMessage.class;
    EncodingStrategy strategy4 = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast4, new TagConfig(4, strategy4)));
    Class cast5 = ProtoMessage.class;
    EncodingStrategy strategy5 = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast5, new TagConfig(5, strategy5)));
  }

  @Override
  public final void configure(Object message_obj, Object encoder_obj) {
    V6Message message = (V6Message) message_obj;
    com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext) encoder_obj;
    throw null;
  }
}
