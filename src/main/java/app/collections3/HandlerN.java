/*
 * A listener-set event whose kind comes straight from the caller. invoke casts the target to
 * Alternative for 0 and to Payload for any other value, including negatives.
 */
package app.collections3;

import analytics.Payload;

public final class HandlerN implements androidx.media3.common.util.ListenerSet.Event {
    // Selects which listener type invoke() expects.
    public final int kind;

    public HandlerN(Object owner, int kind) {
        this.kind = kind;
    }

    @Override
    public final void invoke(Object target) {
        switch (kind) {
        case 0:
            ((Alternative) target).getClass();
            break;
        default:
            ((Payload) target).getClass();
            break;
        }
    }
}
