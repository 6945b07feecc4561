/*
 * A listener-set event whose kind is passed in by the caller. invoke casts the target to
 * Alternative for 0 and to Payload for any other value; the owner and error arguments are not
 * stored.
 */
package app.collections3;

import analytics.Payload;

public final class HandlerW implements androidx.media3.common.util.ListenerSet.Event {
    // Selects which listener type invoke() expects.
    public final int kind;

    public HandlerW(Object owner, Exception error, int kind) {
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
