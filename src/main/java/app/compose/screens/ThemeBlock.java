/*
 * Replays FillColumnScreen's FillColumnContent from a recompose scope. Its only captured state is
 * the flag word, which gets bit 0 set before updateChangedFlags, and the Integer argument is
 * unboxed but not used.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeBlock implements Function2 {
    public final int changed;

    public ThemeBlock(int changed) {
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        FillColumnScreen.INSTANCE.FillColumnContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
