package app.encoding;

/**
 * INSTANCE is created first; the two tag registrations below follow during class initialisation.
 */
public final class X5ProtoRegistrar implements com.google.firebase.encoders.ObjectEncoder {

  public static final X5ProtoRegistrar INSTANCE = new X5ProtoRegistrar();

  static {
    // Tags 1 and 2 are both registered for ProtoMessage with the default strategy.
    Class cast = ProtoMessage.class;
    EncodingStrategy strategy = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast, new TagConfig(1, strategy)));
    Class cast2 = ProtoMessage.class;
    EncodingStrategy strategy2 = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast2, new TagConfig(2, strategy2)));
  }

  @Override
  public final void configure(Object message_obj, Object encoder_obj) {
    X5Message message = (X5Message) message_obj;
    com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext) encoder_obj;
    throw null;
  }
}
