/*
 * Serializes a Payload into a byte array. Each call opens a fresh in-memory stream and wraps it in
 * an ObjectContext that shares this instance's object-encoder map, value-encoder map and fallback.
 * It then hands the Payload to the ObjectEncoder registered under Payload.class and returns the
 * stream's contents afterwards.
 */
package app.encoding;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ByteArrayEncoder {

    public final Map objectEncoders;
    public final Map valueEncoders;
    public final com.google.firebase.encoders.ObjectEncoder fallbackEncoder;

    public ByteArrayEncoder(HashMap objectEncoders, HashMap valueEncoders,
                            com.google.firebase.encoders.ObjectEncoder fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @NonNull
    public final byte[] encode(@NonNull Payload o) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ObjectContext ctx = new ObjectContext(out, objectEncoders, valueEncoders, fallbackEncoder);
            // The lookup uses the exact class as key, so an encoder registered only for a
            // supertype is not found. With no entry, EncodingException is thrown before anything
            // is written.
            com.google.firebase.encoders.Encoder encoder = (com.google.firebase.encoders.ObjectEncoder) objectEncoders.get(Payload.class);
            if (encoder == null) {
                throw new EncodingException("No encoder for ".concat(String.valueOf(Payload.class)));
            }
            encoder.encode(o, ctx);
        } catch (IOException e) {
            // Should not happen, as we're writing to a byte buffer
        }
        byte[] bytes = out.toByteArray();
        return bytes;
    }
}
