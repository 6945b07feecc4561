/*
 * Holds the arguments of RecipeCollageCard, namely two modifiers, a RecipeCategoryViewData, a list
 * and a one-argument callback, and replays them on invoke with the Composer given as the first
 * argument.
 */
package app.recipe.ui5;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cookbook.view2.CookbookItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecomposeListBlock implements Function2 {
    public final int $$changed;
    public final Function1 $content;
    public final CookbookItem.RecipeCategoryViewData $resId;
    public final Modifier $state;
    public final Modifier $tick;
    public final List $trailing;

    public RecomposeListBlock(Modifier modifier, Modifier modifier2, CookbookItem.RecipeCategoryViewData recipeCategoryViewData, List list, Function1 function1, int i) {
        this.$state = modifier;
        this.$tick = modifier2;
        this.$resId = recipeCategoryViewData;
        this.$trailing = list;
        this.$content = function1;
        this.$$changed = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The lowest bit of the stored mask is set before updateChangedFlags; the mask is the only
        // value altered between construction and the call.
        RecipeCollageCardKt.RecipeCollageCard(this.$state, this.$tick, this.$resId, this.$trailing, this.$content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
