/*
 * Recompose lambda that calls BookletScreensKt.EmptyStateContent again, with the Composer passed
 * as the first argument and flags derived from the captured changed value; the Integer second
 * argument is unboxed but not used.
 */
package app.stamps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeChangeCallback implements Function2 {
    public final int changed;

    public ComposeChangeCallback(int i) {
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // Bit 1 forces recomposition.
        BookletScreensKt.EmptyStateContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
