/*
 * Binds a fixed boolean to a one-argument callback so it can be fired as a no-argument function;
 * each invoke passes the boxed value to the callback and returns Unit.
 */
package app.scratch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BoolCallback implements Function0 {
    public final Function1 callback;
    public final boolean value;

    public BoolCallback(Function1 callback, boolean value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Boolean boolVal = Boolean.valueOf(value);
        callback.invoke(boolVal);
        return Unit.INSTANCE;
    }
}
