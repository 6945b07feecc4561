package app.encoding;

/**
 * Static fields initialise in source order. INSTANCE is therefore created before any of the twelve
 * registrations below, and all of them run once, when the class is initialised.
 */
public final class P7ProtoRegistrar implements com.google.firebase.encoders.ObjectEncoder {

  public static final P7ProtoRegistrar INSTANCE = new P7ProtoRegistrar();

  static {
    // Twelve registrations follow, tags 1 through 12 in ascending order. Each one creates an
    // encoder for ProtoMessage with the default strategy and adds it to the registry. To add a
    // tag, repeat the same three-line pattern with the next number.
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
    Class cast6 = ProtoMessage.class;
    EncodingStrategy strategy6 = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast6, new TagConfig(6, strategy6)));
    Class cast7 = ProtoMessage.class;
    EncodingStrategy strategy7 = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast7, new TagConfig(7, strategy7)));
    Class cast8 = ProtoMessage.class;
    EncodingStrategy strategy8 = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast8, new TagConfig(8, strategy8)));
    Class cast9 = ProtoMessage.class;
    EncodingStrategy strategy9 = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast9, new TagConfig(9, strategy9)));
    Class cast10 = ProtoMessage.class;
    EncodingStrategy strategy10 = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast10, new TagConfig(10, strategy10)));
    Class cast11 = ProtoMessage.class;
    EncodingStrategy strategy11 = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast11, new TagConfig(11, strategy11)));
    Class cast12 = ProtoMessage.class;
    EncodingStrategy strategy12 = EncodingStrategy.DEFAULT;
    builder.EncoderRegistry.register(builder.EncoderBuilder.create(cast12, new TagConfig(12, strategy12)));
  }

  @Override
  public final void configure(Object message_obj, Object encoder_obj) {
    EmptyPlaceholderI message = (EmptyPlaceholderI) message_obj;
    com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext) encoder_obj;
    throw null;
  }
}
