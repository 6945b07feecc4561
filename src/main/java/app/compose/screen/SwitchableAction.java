/*
 * Zero-argument action selected by kind. Kind 0 calls refreshOnScroll on a
 * DorviRelTransactionsViewModel target, and any other kind invokes the target as a Function0. Both
 * paths return Unit, and a target of the wrong type throws ClassCastException.
 */
package app.compose.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchableAction implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchableAction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((DorviRelTransactionsViewModel) this.target).refreshOnScroll();
                return Unit.INSTANCE;
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
