/*
 * Registers twelve protobuf field descriptors, tags 1 through 12, each with default integer
 * encoding, in builder.EncoderRegistry when the class is first initialized. It also exposes one
 * shared encoder instance. The encode method expects an EmptyPlaceholderI message and a Firebase
 * ObjectEncoderContext.
 */
package app.encoding;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class P7ProtoRegistrar implements com.google.firebase.encoders.ObjectEncoder {

  /**
   * Static initializers run in textual order, so this instance already exists when the
   * registrations below run. The first use of the class triggers them, once per class loader.
   */
  public static final P7ProtoRegistrar INSTANCE = new P7ProtoRegistrar();

  static {
    // Each block repeats one pattern, and only the tag changes. It builds an AtProtobuf descriptor
    // for the tag with DEFAULT integer encoding, pairs it with Protobuf.class through
    // BindingFactory.create, and registers the result. For example, the first pass registers tag 1
    // and the last registers tag 12.
    Class cast = Protobuf.class;
    Protobuf.IntEncoding strategy = Protobuf.IntEncoding.DEFAULT;
    // If a registry call throws here, class initialization fails, and later uses of this class
    // report NoClassDefFoundError.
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
    Class cast6 = Protobuf.class;
    Protobuf.IntEncoding strategy6 = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast6, AtProtobuf.builder().tag(6).intEncoding(strategy6).build()));
    Class cast7 = Protobuf.class;
    Protobuf.IntEncoding strategy7 = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast7, AtProtobuf.builder().tag(7).intEncoding(strategy7).build()));
    Class cast8 = Protobuf.class;
    Protobuf.IntEncoding strategy8 = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast8, AtProtobuf.builder().tag(8).intEncoding(strategy8).build()));
    Class cast9 = Protobuf.class;
    Protobuf.IntEncoding strategy9 = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast9, AtProtobuf.builder().tag(9).intEncoding(strategy9).build()));
    Class cast10 = Protobuf.class;
    Protobuf.IntEncoding strategy10 = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast10, AtProtobuf.builder().tag(10).intEncoding(strategy10).build()));
    Class cast11 = Protobuf.class;
    Protobuf.IntEncoding strategy11 = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast11, AtProtobuf.builder().tag(11).intEncoding(strategy11).build()));
    Class cast12 = Protobuf.class;
    Protobuf.IntEncoding strategy12 = Protobuf.IntEncoding.DEFAULT;
    builder.EncoderRegistry.register(app.collections3.BindingFactory.create(cast12, AtProtobuf.builder().tag(12).intEncoding(strategy12).build()));
  }

  @Override
  public final void encode(Object message_obj, Object encoder_obj) {
    // Both casts run first, so a message of another type or a different encoder object fails with
    // ClassCastException.
    EmptyPlaceholderI message = (EmptyPlaceholderI) message_obj;
    com.google.firebase.encoders.ObjectEncoderContext context = (com.google.firebase.encoders.ObjectEncoderContext) encoder_obj;
    throw null;
  }
}
