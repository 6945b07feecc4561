package app.encoding;

import com.google.firebase.encoders.EncodingException;

/** Encoder that is used when there is no encoder for the given type. */
public final class UnknownTypeEncoder implements com.google.firebase.encoders.ObjectEncoder {

    /**
     * One shared instance, because the encoder keeps no state of its own.
     */
    public static final UnknownTypeEncoder INSTANCE = new UnknownTypeEncoder();

    @Override
    public final void encode(Object o, Object objectEncoderContext) {
        com.google.firebase.encoders.ObjectEncoderContext ctx = (com.google.firebase.encoders.ObjectEncoderContext) objectEncoderContext;
        // Any object reaching this fallback fails the whole encode, naming its class; a null
        // object fails earlier with a NullPointerException.
        throw new EncodingException("Couldn't find encoder for type "
                + o.getClass().getCanonicalName());
    }
}
