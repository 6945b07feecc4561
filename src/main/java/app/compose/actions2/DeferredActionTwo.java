/*
 * Holds a Function0 to run later. Each invoke calls the wrapped action once and returns Unit, and
 * both switch branches are identical, so variant has no effect on the outcome.
 */
package app.compose.actions2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredActionTwo implements Function0 {
    public final int variant;
    public final Function0 action;

    public DeferredActionTwo(int variant, Function0 action) {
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
