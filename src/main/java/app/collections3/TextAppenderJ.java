/*
 * A listener-set event that casts the target to Alternative when kind is 0 and to Payload when
 * kind is 1. A static helper appends RecyclerView text to a builder.
 */
package app.collections3;

import androidx.recyclerview.widget.RecyclerView;

import analytics.Payload;
import decoding.DecoderCounters;

public final class TextAppenderJ implements playerevents.ListenerSet.Event, mediaevents.ListenerSet.Event {
    // Selects which listener type invoke() expects.
    public final int kind;

    public TextAppenderJ(Payload.Builder builder, DecoderCounters counters) {
        this.kind = 1;
    }

    public TextAppenderJ(Alternative.Holder holder) {
        this.kind = 0;
    }

    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder builder) {
        // The return value is the entire builder content, including anything appended before this
        // call, not just what recyclerView.C() adds.
        builder.append(recyclerView.C());
        return builder.toString();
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
}
