/*
 * Re-runs the overlay content composable with the captured modifier, custom sheet content and
 * mutable state, taking the Composer from its first argument.
 */
package app.welvitra;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the overlay content composable.
 */
public final class ValueContentLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Only the constructor sets it, and only from a SheetContent.Custom, so the cast back in
     * invoke holds.
     */
    public final SheetContent state;
    public final MutableState value;
    public final int changed;

    public ValueContentLambda(Modifier modifier, SheetContent.Custom state, MutableState value, int changed) {
        this.modifier = modifier;
        this.state = state;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        final Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // The low bit is set before updateChangedFlags, so a captured 4 is passed as 5.
        int currentFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        OverlayScreen.OverlayContent(modifier, (SheetContent.Custom) state, value, composer, currentFlags);
        return Unit.INSTANCE;
    }
}
