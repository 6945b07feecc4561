/*
 * A listener-set event whose invoke casts the target to Alternative when kind is 0 and to Payload
 * otherwise. The CueGroup constructor sets kind 0, and the Payload.Builder one sets kind 1.
 */
package app.collections3;

import analytics.Payload;
import androidx.media3.common.text.CueGroup;

public final class HandlerH implements androidx.media3.common.util.ListenerSet.Event {
    // Selects which listener type invoke() expects.
    public final int kind;

    public HandlerH(Alternative.Holder holder, CueGroup captions) {
        this.kind = 0;
    }

    public HandlerH(int builder, long partial, Payload.Builder next) {
        this.kind = 1;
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
