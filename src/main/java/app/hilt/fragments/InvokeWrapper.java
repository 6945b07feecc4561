/*
 * A zero-argument function that invokes the wrapped Function0 and returns Unit.INSTANCE. Both kind
 * branches do the same thing, so the kind does not change behaviour.
 */
package app.hilt.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeWrapper implements Function0 {
    public final Function0 action;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }

    public final int kind;  // 0 or 1

    public InvokeWrapper(int id, Function0 param) {
        this.kind = id;
        this.action = param;
    }
}
