/*
 * Click action that runs exactly one of two captured callbacks, chosen by a boolean fixed at
 * construction. The chosen callback's result is discarded and Unit is returned.
 */
package app.teltelio.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final boolean condition;
    public final Function0 whenTrue;
    public final Function0 whenFalse;

    /**
     * The constructor takes the callbacks first and the condition last.
     */
    public ConditionalAction(Function0 whenTrue, Function0 whenFalse, boolean condition) {
        this.condition = condition;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.condition) {
            this.whenTrue.invoke();
            return Unit.INSTANCE;
        }
        this.whenFalse.invoke();
        return Unit.INSTANCE;
    }
}
