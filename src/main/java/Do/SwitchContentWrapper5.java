/*
 * Replays StepHeader or ActionButton. Each constructor fixes kind, so the constructor used decides
 * which composable invoke calls. The meaning of first and second swaps with kind, and data holds
 * either the step view data or the button's action.
 */
package Do;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.bubble.ui.ActionButtonKt;
import recipe.view.RecipePreparationStepViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts StepHeader (kind 0) or ActionButton (kind 1).
public final class SwitchContentWrapper5 implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Object data;
    public final int first;
    public final int second;

    /**
     * Used for kind 1: first is the changed flags and second is an int passed straight to
     * ActionButton.
     */
    public SwitchContentWrapper5(int first, int second, Modifier modifier, Function0 action) {
        this.kind = 1;
        this.modifier = modifier;
        this.data = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object object, Object changedValue) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        Integer changed = (Integer) changedValue;
        switch (kind) {
            case 0: {
                changed.getClass();
                // Bit 0 is set on second here and on first in the other branch, because the flags
                // sit in a different field for each kind.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.second | 1);
                RecipePreparationStepViewData stepViewData = (RecipePreparationStepViewData) this.data;
                StepSuccessContentKt.StepHeader(
                        this.modifier,
                        this.first,
                        stepViewData,
                        composer,
                        flags
                );
                return Unit.INSTANCE;
            }
            default: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.first | 1);
                Function0 action = (Function0) this.data;
                // The argument order differs from the other calls here: the flags come first, and
                // the composer sits between the int and the modifier.
                ActionButtonKt.ActionButton(flags, this.second, composer, this.modifier, action);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Used for kind 0: first goes to StepHeader and second is the changed flags.
     */
    public SwitchContentWrapper5(Modifier modifier, int first, RecipePreparationStepViewData stepViewData, int second) {
        this.kind = 0;
        this.modifier = modifier;
        this.first = first;
        this.data = stepViewData;
        this.second = second;
    }
}
