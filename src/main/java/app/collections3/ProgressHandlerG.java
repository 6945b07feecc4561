/*
 * Implements both the single-target event and the iteration-finished event. The single-target form
 * only casts to Alternative; the iteration-finished form casts the observer to Payload and does
 * not use the flags.
 */
package app.collections3;

import analytics.Payload;
import androidx.media3.common.FlagSet;

public final class ProgressHandlerG implements androidx.media3.common.util.ListenerSet.Event, androidx.media3.common.util.ListenerSet.IterationFinishedEvent {
    @Override
    public void invoke(Object observer, FlagSet flags) {
        Payload payload = (Payload) observer;
    }

    @Override
    public void invoke(Object target) {
        ((Alternative) target).getClass();
    }
}
