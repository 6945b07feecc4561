/*
 * Restart lambda for OrdersScreen: it stores the orders state, ten function values, a modifier and
 * two flag words, then calls OrdersScreen again with exactly these arguments whenever it is
 * invoked. The changed argument it receives is ignored.
 */
package app.ordering;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.order.viewdata.OrdersState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListScreenInvoker implements Function2 {
    public final OrdersState listState;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function0 onRefresh;
    public final Function0 onSelect;
    public final Function0 onDismiss;
    public final Function0 onClear;
    public final Function0 onLoadMore;
    public final Function2 itemContent;
    public final Function0 onEmpty;
    public final Function0 header;
    public final Modifier modifier;
    /**
     * changedFlags and defaultFlags are two separate flag words, and only changedFlags gets bit 0
     * forced on before use.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Arguments are stored and later passed in the same order OrdersScreen takes them, so
     * reordering either list still compiles but swaps callbacks of the same type.
     */
    public ListScreenInvoker(OrdersState listState, Function0 onBack, Function0 onRetry, Function0 onRefresh, Function0 onSelect, Function0 onDismiss, Function0 onClear, Function0 onLoadMore, Function2 itemContent, Function0 onEmpty, Function0 header, Modifier modifier, int changedFlags, int defaultFlags) {
        this.listState = listState;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onRefresh = onRefresh;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onClear = onClear;
        this.onLoadMore = onLoadMore;
        this.itemContent = itemContent;
        this.onEmpty = onEmpty;
        this.header = header;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        OrdersState listState = this.listState;
        Function0 onBack = this.onBack;
        Function0 onRetry = this.onRetry;
        Function0 onRefresh = this.onRefresh;
        Function0 onSelect = this.onSelect;
        Function0 onDismiss = this.onDismiss;
        Function0 onClear = this.onClear;
        Function0 onLoadMore = this.onLoadMore;
        Function2 itemContent = this.itemContent;
        Function0 onEmpty = this.onEmpty;
        Function0 header = this.header;
        Modifier modifier = this.modifier;
        // For example, changedFlags 8 becomes 9, while defaultFlags goes through
        // updateChangedFlags as captured, with no bit forced.
        int flags = this.changedFlags | 1;
        // Each flag word passes through updateChangedFlags on its own, and the trailing 0 is the
        // same on every call.
        OrdersScreenKt.OrdersScreen(listState, onBack, onRetry, onRefresh, onSelect, onDismiss, onClear, onLoadMore, itemContent, onEmpty, header, modifier, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(flags), RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags), 0);
        return Unit.INSTANCE;
    }
}
