/*
 * Choreographer frame callback that holds one coroutine continuation. When doFrame runs, it
 * resumes that continuation with the frame time in nanoseconds, so the suspended caller receives
 * the frame timestamp as its result.
 */
package app.ui.frame;

import android.view.Choreographer;

import app.coroutine.CancellableContinuation;
import app.coroutine.CancellableContinuationImpl;
import app.coroutine.Dispatchers;
import app.coroutine.internal.MainDispatcherLoader;
import app.coroutine.scheduling.DefaultScheduler;

public final class FrameCallbackDispatcher implements Choreographer.FrameCallback {
    public final CancellableContinuation continuation;

    public FrameCallbackDispatcher(CancellableContinuationImpl cancellableContinuation) {
        continuation = cancellableContinuation;
    }

    // Resumes the waiting continuation on the main dispatcher with the frame time
    @Override
    public final void doFrame(long frameTimeNanos) {
        DefaultScheduler scheduler = Dispatchers.DEFAULT;
        // The main dispatcher is passed along with the frame time, which becomes the resumed
        // value.
        continuation.resumeUndispatched(MainDispatcherLoader.dispatcher, frameTimeNanos);
    }
}
