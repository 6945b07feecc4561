/*
 * Reports the successor of a captured number to a one-argument callback, then returns Unit.
 */
package app.design.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IncrementAction implements Function0 {
    public final Function1 callback;
    public final int value;

    public IncrementAction(int i, Function1 function1) {
        this.callback = function1;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        // With value 3 the callback receives 4; Integer.MAX_VALUE wraps to Integer.MIN_VALUE under
        // int arithmetic.
        Integer valueOf = Integer.valueOf(this.value + 1);
        this.callback.invoke(valueOf);
        return Unit.INSTANCE;
    }
}
