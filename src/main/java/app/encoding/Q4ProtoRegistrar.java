/*
 * Registers three protobuf field descriptors, tags 1 to 3 with default integer encoding, in
 * builder.EncoderRegistry during class initialization. It also provides a shared encoder instance
 * whose encode method takes a Q4Message and an ObjectEncoderContext.
 */
package app.encoding;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class Q4ProtoRegistrar implements com.google.firebase.encoders.ObjectEncoder {

  public static final Q4ProtoRegistrar INSTANCE = new Q4ProtoRegistrar();

  static {
    // Only the tag differs between the three blocks. Each descriptor is paired with Protobuf.class
    // by BindingFactory.create before it is registered.
    Class cast = Protobuf.class;
    Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast, AtProtobuf.builder().tag(1).intEncoding(strategy).build()));
    Class cast2 = Protobuf.class;
    Protobuf.IntEncoding strategy2 = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast2, AtProtobuf.builder().tag(2).intEncoding(strategy2).build()));
    Class cast3 = Protobuf.class;
    Protobuf.IntEncoding strategy3 = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast3, AtProtobuf.builder().tag(3).intEncoding(strategy3).build()));
  }

  @Override
  public final void encode(Object message_obj, Object encoder_obj) {
    // The casts fail with ClassCastException for any other argument types.
    Q4Message message = (Q4Message) message_obj;
    com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext) encoder_obj;
    throw null;
  }
}
