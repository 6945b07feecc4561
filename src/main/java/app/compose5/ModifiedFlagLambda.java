/*
 * Calls GoalStatusIcon again with the captured modifier and visibility flag, then returns Unit. It
 * holds no other state.
 */
package app.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedFlagLambda implements Function2 {
    public final int changed;
    public final Modifier modifier;
    public final boolean visible;

    public ModifiedFlagLambda(int changed, Modifier modifier, boolean visible) {
        this.changed = changed;
        this.modifier = modifier;
        this.visible = visible;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer integer = (Integer) changedArg;
        integer.intValue();
        // Only the captured changed value feeds the flags, with bit 0 ORed in, so 0 becomes 1. The
        // unboxed integer is discarded, though a null one throws first.
        GoalSheetKtKt.GoalStatusIcon(this.modifier, this.visible, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
