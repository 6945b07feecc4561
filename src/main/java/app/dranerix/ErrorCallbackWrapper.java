/*
 * Adapts a DispatchingCallback into a one-argument Kotlin function: the argument is cast to
 * Throwable, forwarded, and Unit is returned, so a non-Throwable argument throws
 * ClassCastException.
 */
package app.dranerix;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ui.handlers.DispatchingCallback;

public final class ErrorCallbackWrapper implements Function1 {

    public final Function1 callback;

    public ErrorCallbackWrapper(DispatchingCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        this.callback.invoke(error);
        return Unit.INSTANCE;
    }
}
