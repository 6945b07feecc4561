/*
 * Compose restart lambda for a recipe card. It captures the modifier, the recipe data, two
 * callbacks and the changed mask. On each call it redraws RecipeCardKt.RecipeCard with them and
 * the supplied Composer; the Integer argument is only type-checked.
 */
package app.promo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.recipe2.RecipeModelViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int $$changed;
    public final RecipeModelViewData $recipe;
    public final Function1 $onClick;
    public final Function1 $onAction;
    public final Modifier $modifier;

    public ContentLambda(Modifier modifier, RecipeModelViewData recipeModelViewData, Function1 function1, Function1 function12, int i) {
        this.$modifier = modifier;
        this.$recipe = recipeModelViewData;
        this.$onClick = function1;
        this.$onAction = function12;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // $onClick goes third and $onAction fourth, keeping the constructor's function1 and
        // function12 order; swapping them would wire each callback to the other's role.
        int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function1 function1 = this.$onClick;
        Function1 function12 = this.$onAction;
        RecipeCardKt.RecipeCard(this.$modifier, this.$recipe, function1, function12, composer, c);
        return Unit.INSTANCE;
    }
}
