/*
 * Re-runs the page content composable with the captured NavIcon and long offset. It uses the
 * Composer from its first argument and the captured flags with their low bit set.
 */
package app.welvitra;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the page content composable.
 */
public final class ScrollOffsetLambda implements Function2 {
    public final NavIcon state;
    public final long offset;
    public final int changed;

    public ScrollOffsetLambda(NavIcon state, long offset, int changed) {
        this.state = state;
        this.offset = offset;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        final Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();
        int currentFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TopAppBarKt.PageContent(state, offset, composer, currentFlags);
        return Unit.INSTANCE;
    }
}
