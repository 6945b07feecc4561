/*
 * Function0 that, for kind 0, dismisses target as a SetSavingGoalBottomSheet and returns Unit. For
 * any other kind it returns a Boolean, so callers get either result type.
 */
package app.stamps.goals;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.recipes.state.RecipeLoadState;

public final class StateAwareAction implements Function0 {

    public final int kind;
    public final Object target;

    public StateAwareAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((SetSavingGoalBottomSheet) this.target).dismiss();
                return Unit.INSTANCE;
            default:
                // A RecipeLoadError value gives TRUE and any other RecipeLoadState gives FALSE; a
                // null value also gives FALSE because instanceof is false for null.
                return Boolean.valueOf(
                        ((RecipeLoadState)
                                        ((State) this.target)
                                                .getValue())
                                instanceof RecipeLoadState.RecipeLoadError);
        }
    }
}
