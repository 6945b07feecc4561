/*
 * Compose content lambda that re-calls one of three composables with its captured value. Kind 0
 * runs the orders overview navigation effect for a view model, kind 1 draws an agenda header from
 * MovStepViewData, and any other kind draws a labeled item row. The incoming changed value is only
 * unboxed, and the stored flags with bit 0 forced are passed on.
 */
package app.orders.overview;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.agenda.ui.AgendaComponents;
import app.checkout.viewdata.MovStepViewData;
import app.compose.screens3.LabeledItemRow;
import myorders.overview.OrdersOverviewViewModel;
import receipt.Item2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final int kind;
    /**
     * Its runtime type must match kind (OrdersOverviewViewModel, MovStepViewData or
     * Item2.LabeledItem), or invoke throws ClassCastException.
     */
    public final Object value;
    public final int flags;

    /**
     * Parameters come in (value, flags, kind) order, the same as ActionWrapper and StringWrapper.
     */
    public ContentRenderer(Object value, int $changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.flags = $changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int which = this.kind;
        Composer composer = (Composer)composerObj;
        ((Integer)changedObj).intValue();
        switch (which) {
            case 0: {
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OrdersOverviewViewModel viewModel = (OrdersOverviewViewModel)this.value;
                OrdersOverviewNavigationEffectKt.OrdersOverviewNavigationEffect(viewModel, composer, i);
                return Unit.INSTANCE;
            }
            case 1: {
                int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AgendaComponents.INSTANCE.Header((MovStepViewData) this.value, composer, $changed$iv);
                return Unit.INSTANCE;
            }
            default: {
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                LabeledItemRow.renderLabeledItem((Item2.LabeledItem) this.value, composer, changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
