package app.compose5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda re-invoking SavingGoalOptions with the captured selection, callback and modifier.
 */
public final class ClickableLambda implements Function2 {
    public final Modifier modifier;
    public final boolean selected;
    public final int changed;
    public final Function1 onSelectedChange;

    public ClickableLambda(boolean selected, Function1 onSelectedChange, Modifier modifier, int changed) {
        this.selected = selected;
        this.onSelectedChange = onSelectedChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 forces recomposition; incoming flags are unboxed only, so a null argument throws.
        // The modifier is the one captured, so no parameter takes its default (mask 0).
        GoalSheetKtKt.SavingGoalOptions(this.selected, this.onSelectedChange, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
