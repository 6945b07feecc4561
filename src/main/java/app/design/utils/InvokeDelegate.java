/*
 * Runs the captured callback and returns Unit.
 */
package app.design.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeDelegate implements Function0 {
    public final int kind;
    public final Function0 callback;

    public InvokeDelegate(int i, Function0 function0) {
        this.kind = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so kind has no effect on the result; an exception from
        // the callback propagates to the caller.
        switch (kind) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
