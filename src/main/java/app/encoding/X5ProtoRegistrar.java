/*
 * Registers two protobuf field descriptors, tags 1 and 2 with default integer encoding, in
 * builder.EncoderRegistry when the class initializes. It also holds one shared encoder instance
 * for X5Message values.
 */
package app.encoding;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class X5ProtoRegistrar implements com.google.firebase.encoders.ObjectEncoder {

  public static final X5ProtoRegistrar INSTANCE = new X5ProtoRegistrar();

  static {
    // INSTANCE is created first because of textual order. The two blocks then differ only in the
    // tag, 1 and then 2.
    Class cast = Protobuf.class;
    Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast, AtProtobuf.builder().tag(1).intEncoding(strategy).build()));
    Class cast2 = Protobuf.class;
    Protobuf.IntEncoding strategy2 = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast2, AtProtobuf.builder().tag(2).intEncoding(strategy2).build()));
  }

  @Override
  public final void encode(Object message_obj, Object encoder_obj) {
    X5Message message = (X5Message) message_obj;
    com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext) encoder_obj;
    throw null;
  }
}
