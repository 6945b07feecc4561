/*
 * Compose content lambda that renders one of four composables depending on kind: 0
 * RichContentKt.ContentList, 1 an ObvaBex card, 2 the product sub-taxonomy overview screen, and
 * any other value the recipe ingredient section. The fields are stored untyped and cast again in
 * each branch, so what $modifier, $detail, $callback and $callback1 hold changes with kind. For
 * kind 0, $modifier carries RichContentDetailViewData and $detail a ProductCarouselDelegate. Every
 * branch passes flags through updateChangedFlags with bit 0 set.
 */
package app.richcontent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.feedback2.ObvaBexComposables;
import app.fenvotia.presentation.ProductSubTaxonomyViewModel;
import app.productscreen.ProductSubTaxonomyOverviewScreenKt;
import app.recipe.ui6.RecipeIngredientsKt;
import app.recipe.viewdata.IngredientsViewState;
import app.cart.ui.ProductCarouselDelegate;
import shop.viewdata.ObvaBexViewData;
import ixnobex.RichContentDetailViewData;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiLambda2 implements Function2 {
    public final Function $callback;
    public final Function $callback1;
    /**
     * Second argument of the selected composable, such as ObvaBexViewData, LazyListState or
     * IngredientsViewState.
     */
    public final Object $detail;
    /**
     * Holds a Modifier only for kind 1 and the default branch; kind 0 puts view data here and kind
     * 2 a view model.
     */
    public final Object $modifier;

    public final int kind;

    public final int flags;

    /**
     * General constructor: i is the changed mask and i2 the kind. The caller must supply objects
     * whose types match the branch that kind selects.
     */
    public MultiLambda2(int i, int i2, Function actionCallback, Function actionCallback2, Object obj, Object obj2) {
        this.kind = i2;
        this.$modifier = obj;
        this.$detail = obj2;
        this.$callback = actionCallback;
        this.$callback1 = actionCallback2;
        this.flags = i;
    }

    /**
     * Fixes kind to 2 and stores the callbacks crosswise, function1 in $callback1 and function0 in
     * $callback, which is how branch 2 reads them back.
     */
    public MultiLambda2(ProductSubTaxonomyViewModel productSubTaxonomyViewModel, LazyListState lazyListState, Function1 function1, Function0 function0, int i) {
        this.kind = 2;
        this.$modifier = productSubTaxonomyViewModel;
        this.$detail = lazyListState;
        this.$callback1 = (Function) function1;
        this.$callback = (Function) function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = this.kind;
        switch (i) {
            case 0:
                ((Integer) obj2).intValue();
                // For example, flags 0 becomes 1 before updateChangedFlags converts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function actionCallback = this.$callback;
                // In this branch, $callback is cast to Function2 and $callback1 to Function1.
                RichContentKt.ContentList((RichContentDetailViewData) this.$modifier, (ProductCarouselDelegate) this.$detail, (Function2) actionCallback, (Function1) this.$callback1, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function0 function02 = (Function0) this.$callback;
                Function0 function03 = (Function0) this.$callback1;
                // Both callbacks are cast to Function0 in this branch.
                ObvaBexComposables.ObvaBexCard((Modifier) this.$modifier, (ObvaBexViewData) this.$detail, function02, function03, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function actionCallback2 = this.$callback1;
                Function actionCallback3 = this.$callback;
                // $callback1 goes in the Function1 position and $callback in the Function0
                // position.
                ProductSubTaxonomyOverviewScreenKt.ProductSubTaxonomyOverviewScreen((ProductSubTaxonomyViewModel) this.$modifier, (LazyListState) this.$detail, (Function1) actionCallback2, (Function0) actionCallback3, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function actionCallback4 = this.$callback;
                Function actionCallback5 = this.$callback1;
                // Default branch: $callback becomes a Function2 and $callback1 a Function0; any
                // kind other than 0, 1 and 2 lands here.
                RecipeIngredientsKt.ingredientSection((Modifier) this.$modifier, (IngredientsViewState) this.$detail, (Function2) actionCallback4, (Function0) actionCallback5, composer, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
