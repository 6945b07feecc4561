/*
 * A listener-set event whose invoke casts the target to Alternative for kind 0 and to Payload
 * otherwise, with constructors setting kind 0 or 2. It also carries two static helpers: a hash
 * mixer over a map and a two-string concatenation.
 */
package app.collections3;

import com.google.android.exoplayer2.PlaybackException;

import analytics.Payload;

import java.util.Map;

public final class CompositeHandlerA implements androidx.media3.common.util.ListenerSet.Event {
    // Selects which listener type invoke() expects.
    public final int kind;

    public CompositeHandlerA(Alternative.Holder holder, PlaybackException error) {
        this.kind = 0;
    }

    public static int hashWithMap(Map map, int seed, int multiplier) {
        // The seed is added before multiplying, so map hash 5, seed 2 and multiplier 31 give (5 +
        // 2) * 31 = 217; int overflow wraps.
        return (map.hashCode() + seed) * multiplier;
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    @Override
    public void invoke(Object target) {
        switch (kind) {
        case 0:
            ((Alternative) target).getClass();
            break;
        default:
            ((Payload) target).getClass();
            break;
        }
    }

    public CompositeHandlerA(Payload.Builder builder, boolean flag, int value) {
        this.kind = 2;
    }
}
