/*
 * Re-runs the app bar title composable in its row scope with the captured title and long value,
 * taking the Composer from its first argument and normalizing the captured flags.
 */
package app.welvitra;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the app bar title composable.
 */
public final class LongArgLambda implements Function2 {
    /**
     * Typed as AppBarTitle but set only from an AppBarTitle.DefaultTitle, so the cast in invoke
     * holds.
     */
    public final AppBarTitle colors;
    public final long offset;
    public final int changed;
    /**
     * The row the title is drawn in, its receiver.
     */
    public RowScope scrollState;

    public LongArgLambda(RowScope scrollState, AppBarTitle.DefaultTitle colors, long offset, int changed) {
        this.scrollState = scrollState;
        this.colors = (AppBarTitle) colors;
        this.offset = offset;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        final Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // The low bit is set before updateChangedFlags, so a captured 8 is passed as 9.
        int currentFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        long openngProximity = offset;
        TopAppBarKt.AppBarTitle(scrollState, (AppBarTitle.DefaultTitle) colors, openngProximity, composer, currentFlags);
        return Unit.INSTANCE;
    }
}
