/*
 * Replays RecipeVariantComponentsKt.VariantCard with a captured recipe variant, toggle handler and
 * enabled flag, passing the current Composer and the stored mask.
 */
package app.recipe.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.recipe.viewdata.RecipeVariantViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecipeToggleUpdateLambda implements Function2 {
    public final RecipeVariantViewData recipe;
    public final Function1 onToggle;
    public final boolean enabled;
    public final int flags;

    public RecipeToggleUpdateLambda(RecipeVariantViewData recipe, Function1 onToggle, boolean enabled, int flags) {
        this.recipe = recipe;
        this.onToggle = onToggle;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg, Object parameter) {
        Composer composer = (Composer)arg;
        ((Integer)parameter).intValue();
        // arg is reused as a temporary for the recipe and the handler; both casts match the
        // fields' declared types.
        arg = this.recipe;
        RecipeVariantViewData recipeVariantViewData = (RecipeVariantViewData)arg;
        arg = this.onToggle;
        Function1 toggleHandler = (Function1)arg;
        boolean isEnabled = this.enabled;
        int i = this.flags;
        // 1 | i gives the same mask as i | 1; a stored 6 reaches updateChangedFlags as 7.
        RecipeVariantComponentsKt.VariantCard(recipeVariantViewData, toggleHandler, isEnabled, composer, RecomposeScopeImplKt.updateChangedFlags(1 | i));
        return Unit.INSTANCE;
    }
}
