/*
 * A restart lambda that Compose calls with a Composer and an int. It re-runs one of two
 * composables with the arguments captured at construction. lambdaIndex picks the target, and the
 * same three object fields are cast to different types for each target.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import app.recipe.ui6.RecipeIngredientsKt;
import app.recipe.viewdata.IngredientListViewData;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import profile.presentation.ProfileState;

public final class ComposeDispatchLambda implements Function2 {
    public final Function $onClick;
    public final Object $state;
    public final Object $labelRes;
    public final int $$changed;
    // Selects which composable this lambda calls.
    public final int lambdaIndex;

    /**
     * The argument order differs from the field order: the first int is the changed flags and the
     * second is the index.
     */
    public ComposeDispatchLambda(int i, int index, Function onClick, Object state, Object labelRes) {
        this.lambdaIndex = index;
        this.$state = state;
        this.$labelRes = labelRes;
        this.$onClick = onClick;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object arg1) {
        int index = this.lambdaIndex;
        Composer composer = (Composer) obj;
        ((Integer) arg1).intValue();
        switch (index) {
            case 0: {
                // Sets the lowest bit of the captured flags before updateChangedFlags adjusts them
                // for the restarted call.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NavigationDestinationsKt.showDestinationItem((ProfileState) this.$state, (Function0) this.$labelRes, (Function1) this.$onClick, composer, changed);
                return Unit.INSTANCE;
            }
            // Every index other than 0 lands here. If the fields hold the wrong types, the casts
            // throw ClassCastException.
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                RecipeIngredientsKt.ingredientList((Modifier) this.$state, (IngredientListViewData) this.$labelRes, (Function2) this.$onClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
