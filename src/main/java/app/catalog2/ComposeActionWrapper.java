/*
 * Captures two Function0 values and an int, and on invoke(composer, _) calls
 * StoreLocatorScreensKt.showTopBar with them in the order first, second.
 */
package app.catalog2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ComposeActionWrapper implements Function2 {
    public final Function0 first;
    public final Function0 second;
    public final int flags;

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Only the stored flags feed the call. The Integer parameter is cast and unboxed but its
        // value is discarded, so a null there throws NullPointerException.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        StoreLocatorScreensKt.showTopBar(this.first, this.second, (Composer) composer, updated);
        return Unit.INSTANCE;
    }

    public ComposeActionWrapper(Function0 first, Function0 second, int flags) {
        this.first = first;
        this.second = second;
        this.flags = flags;
    }
}
