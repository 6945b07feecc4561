/*
 * Restart lambda that replays EmptyState with the view data, modifier and action callback captured
 * at construction; it ignores the changed argument that Compose passes in.
 */
package app.ordering;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.order.viewdata.OrdersEmptyStateViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemContentInvoker implements Function2 {
    /**
     * All four fields are final, so every invocation repeats the exact arguments of the original
     * call.
     */
    public final OrdersEmptyStateViewData detailState;
    public final Modifier modifier;
    public final Function1 onAction;
    public final int changedFlags;

    public ItemContentInvoker(OrdersEmptyStateViewData detailState, Modifier modifier, Function1 onAction, int changedFlags) {
        this.detailState = detailState;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        OrdersEmptyStateViewData detailState = this.detailState;
        Modifier modifier = this.modifier;
        Function1 onAction = this.onAction;
        // Only the captured flags are used, with bit 0 forced on; for example, 6 gives 7 before
        // updateChangedFlags.
        int flags = this.changedFlags | 1;
        EmptyStateKt.EmptyState(detailState, modifier, onAction, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(flags), 0);
        return Unit.INSTANCE;
    }
}
