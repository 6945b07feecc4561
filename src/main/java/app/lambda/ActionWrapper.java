/*
 * Compose content lambda that captures one argument and the caller's changed flags. On each invoke
 * it re-calls the composable selected by kind with that argument.
 */
package app.lambda;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.zalvelia.details2.OrderSummaryComposables;
import app.order.viewdata2.ZalveLiaViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 renders a close button from a Function0; any other kind renders the order totals card
 * from ZalveLiaViewData.
 */
public final class ActionWrapper implements Function2 {
    public final int kind;
    /**
     * Held as Object; invoke casts it to Function0 or ZalveLiaViewData depending on kind, so a
     * mismatched pair fails with ClassCastException.
     */
    public final Object action;

    /**
     * Changed bits from the original call, reused on every invoke; the changed value passed to
     * invoke is only unboxed and never read.
     */
    public final int flags;

    public ActionWrapper(Object action, int flags, int kind) {
        this.kind = kind;
        this.action = action;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer object = (Composer)composerObj;
        ((Integer)changedObj).intValue();
        switch (kind) {
            case 0: {
                Function0 arg1 = (Function0) this.action;
                // Setting bit 0 before updateChangedFlags forces the target composable to run
                // rather than skip.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PrimaryButtonScreens.CloseButton(arg1, object, $changed);
                return Unit.INSTANCE;
            }
            default: {
                ZalveLiaViewData totals = (ZalveLiaViewData) this.action;
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                OrderSummaryComposables.OrderTotalsCard(totals, object, changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
