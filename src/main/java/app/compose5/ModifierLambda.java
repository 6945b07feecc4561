/*
 * Calls GoalCelebrationAnimation again with the one captured modifier, then returns Unit.
 */
package app.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final Modifier modifier;
    public final int changed;

    public ModifierLambda(Modifier modifier, int changed) {
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Built from the captured changed value alone with bit 0 forced on, so changed 2 yields 3
        // before updateChangedFlags. The unboxed argument is only evaluated, which makes a null
        // one throw.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SavingGoalCompletedBannerKt.GoalCelebrationAnimation(this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
