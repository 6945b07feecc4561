/*
 * Keeps per-class encoders for the Firebase encoders configuration API, with object encoders in
 * encoders and value encoders in cache. Each registration returns this, so calls can be chained.
 */
package app.encoding;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class EncoderRegistry implements com.google.firebase.encoders.config.EncoderConfig {

    public final HashMap encoders = new HashMap<>();
    public final HashMap cache = new HashMap<>();
    public final UnknownTypeEncoder fallbackEncoder = UnknownTypeEncoder.INSTANCE;

    @Override
    @NonNull
    public final com.google.firebase.encoders.config.EncoderConfig registerEncoder(@NonNull Class type, @NonNull com.google.firebase.encoders.ObjectEncoder encoder) {
        // Dropping the class from the other map means a type holds at most one kind of encoder,
        // and the most recent registration wins.
        encoders.put(type, encoder);
        cache.remove(type);
        return this;
    }

    @Override
    @NonNull
    public final com.google.firebase.encoders.config.EncoderConfig registerEncoder(@NonNull Class type, @NonNull com.google.firebase.encoders.ValueEncoder encoder) {
        cache.put(type, encoder);
        encoders.remove(type);
        return this;
    }
}
