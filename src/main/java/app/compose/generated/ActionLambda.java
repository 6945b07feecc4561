/*
 * Turns a one-argument callback into a no-argument function: invoke passes the stored argument to
 * action, cast to the type that kind selects, and returns Unit.
 */
package app.compose.generated;

import ixnobex.PrimaryButtonViewData;

import magazines.MagazineViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function0 {
    public final int kind;
    public final Function1 action;
    public final Object argument;

    public ActionLambda(int kind, Object argument, Function1 action) {
        this.kind = kind;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function1 action = this.action;
        Object argument = this.argument;
        // Kind 0 casts to PrimaryButtonViewData; 1 and every other value take the MagazineViewData
        // branch, so a mismatched argument throws ClassCastException when invoked, not when built.
        switch (kind) {
            case 0: {
                action.invoke((PrimaryButtonViewData) argument);
                return Unit.INSTANCE;
            }
            case 1:
            default: {
                action.invoke((MagazineViewData) argument);
                return Unit.INSTANCE;
            }
        }
    }
}
