/*
 * Recompose lambda that calls BookletScreensKt.StampsTitleSection again, with the given Composer
 * and flags from the captured changed value.
 */
package app.stamps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeChangeCallback2 implements Function2 {
    public final int changed;

    public ComposeChangeCallback2(int i) {
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // The value given to updateChangedFlags is changed | 1, so a captured 6 goes in as 7.
        BookletScreensKt.StampsTitleSection(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
