/*
 * A listener-set event that casts the target to Alternative when kind is 0 and to Payload
 * otherwise. It also has two static helpers: a hash mixer for a long value, and a factory that
 * wraps a component's switching provider for a given id.
 */
package app.collections3;

import app.di2.AppComponent;

import analytics.Payload;

public final class HandlerV implements playerevents.ListenerSet.Event, mediaevents.ListenerSet.Event {
    // Selects which listener type invoke() expects.
    public final int kind;

    public HandlerV(Alternative.Holder holder, Exception t) {
        this.kind = 0;
    }

    public HandlerV(Payload.Builder payloadBuilder, String text, long first, long second) {
        this.kind = 1;
    }

    @Override
    public void invoke(Object target) {
        switch (kind) {
            case 0:
                ((Alternative) target).getClass();
                return;
            default:
                ((Payload) target).getClass();
                return;
        }
    }

    public static int hashWithLong(int seed, long value, int multiplier) {
        // Computes (LongHash.hash(value) + seed) * multiplier; with hash 7, seed 1 and multiplier
        // 31 the result is 248.
        return (hashing.LongHash.hash(value) + seed) * multiplier;
    }

    public static inject.Provider wrapValue(AppComponent component, int id) {
        // Each call creates a new SwitchingProvider for this component and id, and wraps it
        // through DoubleCheck.provider.
        return inject.DoubleCheck.provider(new AppComponent.SwitchingProvider<>(component, id));
    }
}
