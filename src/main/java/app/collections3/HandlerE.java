/*
 * A listener-set event whose invoke casts the target to Alternative when kind is 0 and to Payload
 * otherwise. The Payload.Builder constructor sets kind 1, and the Alternative.Holder one sets kind
 * 0.
 */
package app.collections3;

import analytics.Payload;

public final class HandlerE implements androidx.media3.common.util.ListenerSet.Event {
    // Selects which listener type invoke() expects.
    public final int kind;

    public HandlerE(Payload.Builder payload, boolean flag, int index) {
        this.kind = 1;
    }

    public HandlerE(Alternative.Holder holder, int index) {
        this.kind = 0;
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
