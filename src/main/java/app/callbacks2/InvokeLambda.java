/*
 * Wraps a Function0 so that each invoke calls the captured action once and returns Unit, dropping
 * whatever the action returned.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeLambda implements Function0 {
    public final int kind;
    public final Function0 action;

    public InvokeLambda(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Nothing is caught here, so an exception from action reaches the caller.
                action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
