/*
 * Registers five protobuf field descriptors, tags 1 through 5, each with default integer encoding,
 * in builder.EncoderRegistry when the class is first initialized. It also exposes one shared
 * encoder instance whose encode method takes a V6Message and an ObjectEncoderContext.
 */
package app.encoding;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class V6ProtoRegistrar implements com.google.firebase.encoders.ObjectEncoder {

  /**
   * Static initializers run in textual order, so this instance exists before the registrations
   * below. Those registrations run once, when the class is first used.
   */
  public static final V6ProtoRegistrar INSTANCE = new V6ProtoRegistrar();

  static {
    // Each block builds an AtProtobuf descriptor for one tag with DEFAULT integer encoding, pairs
    // it with Protobuf.class through BindingFactory.create, and registers it. Tags run in order
    // from 1 to 5.
    Class cast = Protobuf.class;
    Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast, AtProtobuf.builder().tag(1).intEncoding(strategy).build()));
    Class cast2 = Protobuf.class;
    Protobuf.IntEncoding strategy2 = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast2, AtProtobuf.builder().tag(2).intEncoding(strategy2).build()));
    Class cast3 = Protobuf.class;
    Protobuf.IntEncoding strategy3 = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast3, AtProtobuf.builder().tag(3).intEncoding(strategy3).build()));
    Class cast4 = Protobuf.class;
    Protobuf.IntEncoding strategy4 = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast4, AtProtobuf.builder().tag(4).intEncoding(strategy4).build()));
    Class cast5 = Protobuf.class;
    Protobuf.IntEncoding strategy5 = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast5, AtProtobuf.builder().tag(5).intEncoding(strategy5).build()));
  }

  @Override
  public final void encode(Object message_obj, Object encoder_obj) {
    // The casts fail with ClassCastException for any other argument types.
    V6Message message = (V6Message) message_obj;
    com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext) encoder_obj;
    throw null;
  }
}
