/*
 * Wraps a CancelCallback as a zero-argument Kotlin Function0: invoke runs the callback, then
 * returns Unit and discards whatever the callback produced.
 */
package app.camera.quirks;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackAdapter extends Lambda implements Function0 {
    public final Function0<Unit> $callback;

    public CallbackAdapter(CancelCallback callback) {
        super(0);
        this.$callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.$callback.invoke();
        return Unit.INSTANCE;
    }
}
