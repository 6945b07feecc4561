/*
 * Captures one StampListItem and an int, and on invoke(composer, _) renders the item with
 * StampTransactionsKt.StampItem.
 */
package app.hilt.fragments;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.stamps.viewdata.StampListItem;
import androidx.compose.runtime.Composer;

public final class ComposableContentInvoker implements Function2 {
    public final StampListItem content;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The flags passed on are the captured value with bit 0 set, so 0 becomes 1. The second
        // invoke argument is unboxed and dropped.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        StampTransactionsKt.StampItem(this.content, (Composer) composer, updated);
        return Unit.INSTANCE;
    }

    public ComposableContentInvoker(StampListItem item, int flags) {
        this.content = item;
        this.flags = flags;
    }
}
