/*
 * Disposable tied to one posted runnable. dispose removes that runnable from the handler context's
 * Handler, so it no longer runs if it is still pending.
 */
package app.ui.frame;

import app.coroutine.Disposable;

public final class HandlerRunnableDisposable implements Disposable {
    public final HandlerContext handlerContext;
    public final Runnable runnable;

    public HandlerRunnableDisposable(HandlerContext handlerContext, Runnable runnable) {
        this.handlerContext = handlerContext;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        handlerContext.handler.removeCallbacks(runnable);
    }
}
