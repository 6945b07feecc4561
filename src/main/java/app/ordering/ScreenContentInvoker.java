/*
 * Restart lambda for OrderList: it keeps the item list, a content slot, five plain callbacks, a
 * modifier, a LazyListState and the changed flags. When invoked it calls OrderList again with them
 * in that order, ignoring the changed argument passed in.
 */
package app.ordering;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentInvoker implements Function2 {
    /**
     * Raw List, so element types are not checked here, only where OrderList uses them.
     */
    public final List items;
    public final Function0 onBack;
    public final Function2 content;
    public final Function0 onRetry;
    public final Function0 onRefresh;
    public final Function0 onSelect;
    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * The same LazyListState instance is passed on every restart.
     */
    public final LazyListState scrollState;
    public final int changedFlags;

    /**
     * Parameter order matches the OrderList call, which has several Function0 values side by side,
     * so a swap still compiles.
     */
    public ScreenContentInvoker(List items, Function0 onBack, Function2 content, Function0 onRetry, Function0 onRefresh, Function0 onSelect, Function0 onDismiss, Modifier modifier, LazyListState scrollState, int changedFlags) {
        this.items = items;
        this.onBack = onBack;
        this.content = content;
        this.onRetry = onRetry;
        this.onRefresh = onRefresh;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        List items = this.items;
        Function0 onBack = this.onBack;
        Function2 content = this.content;
        Function0 onRetry = this.onRetry;
        Function0 onRefresh = this.onRefresh;
        Function0 onSelect = this.onSelect;
        Function0 onDismiss = this.onDismiss;
        Modifier modifier = this.modifier;
        LazyListState scrollState = this.scrollState;
        // Bit 0 is forced on: a captured 2 becomes 3 before updateChangedFlags.
        int flags = this.changedFlags | 1;
        OrderListKt.OrderList(items, onBack, content, onRetry, onRefresh, onSelect, onDismiss, modifier, scrollState, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(flags), 0);
        return Unit.INSTANCE;
    }
}
