/*
 * Encoder for DeviceEvent values, used via the single INSTANCE. When the class is initialised, it
 * registers three Protobuf field bindings with EncoderRegistry, one each for tags 1, 2 and 3, all
 * using default int encoding.
 */
package app.encoding;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;

/** Encoder for DeviceEvent. */
public final class DeviceEventEncoder implements com.google.firebase.encoders.ObjectEncoder {

    public static final DeviceEventEncoder INSTANCE = new DeviceEventEncoder();

    // Field descriptors for tags 1 to 3.
    static {
        // Static initialisers run in source order, so INSTANCE is already built when these
        // registrations execute.
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(1).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(2).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
        EncoderRegistry.register(BindingFactory.create(Protobuf.class, AtProtobuf.builder().tag(3).intEncoding(Protobuf.IntEncoding.DEFAULT).build()));
    }

    @Override
    public final void encode(Object o, Object objectEncoderContext) {
        // Mismatched argument types fail here with ClassCastException.
        DeviceEvent idealValue = (DeviceEvent) o;
        com.google.firebase.encoders.ObjectEncoderContext ctx = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
