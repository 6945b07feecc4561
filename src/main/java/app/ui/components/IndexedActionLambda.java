/*
 * Wraps one Function0 and runs it when invoked. All three switch branches, 0, 1 and the default
 * for any other kind, make the same call, so kind does not change the result.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedActionLambda implements Function0 {
    public final int kind;
    public final Function0 action;

    public IndexedActionLambda(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
