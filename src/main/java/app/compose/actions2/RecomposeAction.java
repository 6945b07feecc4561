/*
 * Repeats an OrderCardInfo call with the stored view data, action callback and modifier when
 * invoked with a Composer and an Integer flags value.
 */
package app.compose.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.order.viewdata.OrderViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeAction implements Function2 {
    public final OrderViewData viewData;
    public final Function2 onAction;
    public final Modifier modifier;
    public final int changed;

    public RecomposeAction(OrderViewData viewData, Function2 onAction, Modifier modifier, int changed) {
        this.viewData = viewData;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // Setting the lowest bit before updateChangedFlags turns a stored mask of 6 into 7.
        // OrderCardInfo takes no default-mask argument, unlike the Banner and ExpandToggle calls.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function2 function2 = this.onAction;
        Modifier modifier = this.modifier;
        OrderCardKt.OrderCardInfo(this.viewData, function2, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
