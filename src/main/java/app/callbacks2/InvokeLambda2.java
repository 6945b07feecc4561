/*
 * Calls the captured Function0 once per invoke, whatever kind holds, and returns Unit in place of
 * the action's own result.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Generic Function0 that invokes a function and returns Unit. */
public final class InvokeLambda2 implements Function0 {
    public final int kind;
    public final Function0 action;

    public InvokeLambda2(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The constructor stores action as given, so a null action throws
                // NullPointerException here.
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
