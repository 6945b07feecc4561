/*
 * Captures a StoreViewData and a Function1, and on invoke(composer, _) renders them via
 * StoreItemKtKt.renderStoreItem.
 */
package app.catalog2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ixrevia.StoreViewData;
import androidx.compose.runtime.Composer;

public final class StateContentWrapper implements Function2 {
    public final StoreViewData state;
    public final Function1 callback;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The flags passed on are the captured ones with bit 0 set, such as 2 becoming 3. The
        // second invoke argument is unboxed and dropped.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        StoreItemKtKt.renderStoreItem(this.state, this.callback, (Composer) composer, updated);
        return Unit.INSTANCE;
    }

    public StateContentWrapper(StoreViewData state, Function1 callback, int flags) {
        this.state = state;
        this.callback = callback;
        this.flags = flags;
    }
}
