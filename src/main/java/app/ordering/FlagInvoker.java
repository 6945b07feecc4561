/*
 * Restart lambda that re-runs EmptyImage with the captured changed flags after forcing the lowest
 * bit on.
 */
package app.ordering;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagInvoker implements Function2 {
    public final int changedFlags;

    public FlagInvoker(int changedFlags) {
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // OR with 1 sets bit 0 whatever value was captured: 4 becomes 5, and 5 stays 5.
        int flags = this.changedFlags | 1;
        EmptyStateKt.EmptyImage((Composer)composer, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
