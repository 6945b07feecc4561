package app.collections3;

import analytics.Payload;
import mediacommon.FlagSet;

/**
 * Serves both listener sets; each callback only casts its argument.
 */
public final class ProgressHandlerG implements playerevents.ListenerSet.Event, mediaevents.ListenerSet.IterationFinishedEvent {
    @Override
    public void onProgress(Object observer, FlagSet flags) {
        // Throws ClassCastException if the observer is not a Payload; flags are unused.
        Payload payload = (Payload) observer;
    }

    @Override
    public void invoke(Object target) {
        ((Alternative) target).getClass();
    }
}
