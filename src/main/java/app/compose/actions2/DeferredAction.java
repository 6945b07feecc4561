/*
 * Wraps a Function0 so it can run later. invoke calls the wrapped action and returns Unit, and
 * both switch branches do the same thing, so variant does not change the result.
 */
package app.compose.actions2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final int variant;
    public final Function0 action;

    public DeferredAction(int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
