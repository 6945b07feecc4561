/*
 * Restarts one of two composables, chosen by which constructor was used. The first fills the
 * Object fields with a LaneSmallProductCardViewData and four Function0 actions for
 * ProductQuantityCard. The second fills them with a second Modifier, a RecipeModelViewData and
 * three Function1 callbacks for RecipeCardKt.showRecipeCard. Each constructor fixes the selector,
 * so the casts in invoke line up with what was stored.
 */
package app.basket.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.basket.LaneSmallProductCardViewData;

import app.recipe2.RecipeModelViewData;

import app.recipe.ui2.RecipeCardKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiModeInvoker implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object $callback1;
    public final /* synthetic */ Object $callback2;
    public final /* synthetic */ Object $callback3;
    /**
     * Holds the lane card data in mode 0 but the second Modifier in mode 1.
     */
    public final /* synthetic */ Object $state;
    /**
     * Holds the first Function0 in mode 0 and the RecipeModelViewData in mode 1.
     */
    public final /* synthetic */ Object $viewModel;
    public final /* synthetic */ Modifier $modifier;

    /**
     * In mode 0 the four Function0 arguments go in order into $viewModel, $callback1, $callback2
     * and $callback3, and ProductQuantityCard receives them in that same order.
     */
    public MultiModeInvoker(LaneSmallProductCardViewData laneSmallProductCardViewData, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Modifier modifier, int i) {
        this.$r8$classId = 0;
        this.$state = laneSmallProductCardViewData;
        this.$viewModel = function0;
        this.$callback1 = function02;
        this.$callback2 = function03;
        this.$callback3 = function04;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    /**
     * In mode 1 the first modifier becomes $modifier and the second goes into $state;
     * showRecipeCard receives $modifier first and $state second.
     */
    public MultiModeInvoker(Modifier modifier, Modifier modifier2, RecipeModelViewData recipeModelViewData, Function1 function1, Function1 function12, Function1 function13, int i) {
        this.$r8$classId = 1;
        this.$modifier = modifier;
        this.$state = modifier2;
        this.$viewModel = recipeModelViewData;
        this.$callback1 = function1;
        this.$callback2 = function12;
        this.$callback3 = function13;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Both branches unbox and drop the Integer argument, set the mask's low bit, pass it
        // through updateChangedFlags, and return Unit.
        switch (this.$r8$classId) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 function0 = (Function0) this.$callback3;
                // ProductQuantityCard takes the modifier after the data and actions, unlike the
                // recipe branch, which takes it first.
                ProductQuantityCardKt.ProductQuantityCard((LaneSmallProductCardViewData) this.$state, (Function0) this.$viewModel, (Function0) this.$callback1, (Function0) this.$callback2, function0, this.$modifier, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function1 function1 = (Function1) this.$callback2;
                Function1 function12 = (Function1) this.$callback3;
                // The three Function1 callbacks keep their constructor order here.
                RecipeCardKt.showRecipeCard(this.$modifier, (Modifier) this.$state, (RecipeModelViewData) this.$viewModel, (Function1) this.$callback1, function1, function12, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
