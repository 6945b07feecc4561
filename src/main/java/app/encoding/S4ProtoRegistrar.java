package app.encoding;

/**
 * Static fields initialise in source order, so INSTANCE exists before the tag registrations below
 * run.
 */
public final class S4ProtoRegistrar implements com.google.firebase.encoders.ObjectEncoder {

  public static final S4ProtoRegistrar INSTANCE = new S4ProtoRegistrar();

  static {
    // One registration per tag, 1 to 3. Each uses ProtoMessage with the default strategy.
    Class cast = ProtoMessage.class;
    EncodingStrategy strategy = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast, new TagConfig(1, strategy)));
    Class cast2 = ProtoMessage.class;
    EncodingStrategy strategy2 = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast2, new TagConfig(2, strategy2)));
    Class cast3 = ProtoMessage.class;
    EncodingStrategy strategy3 = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast3, new TagConfig(3, strategy3)));
  }

  @Override
  public final void configure(Object message_obj, Object encoder_obj) {
    S4Message message = (S4Message) message_obj;
    com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext) encoder_obj;
    throw null;
  }
}
