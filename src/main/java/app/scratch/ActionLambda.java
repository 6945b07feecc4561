/*
 * Runs the wrapped no-argument action once per invoke and returns Unit. The kind value selects a
 * branch, but all three branches do the same thing, so kind does not change the result.
 */
package app.scratch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
    public final int kind;
    public final Function0 action;

    public ActionLambda(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
