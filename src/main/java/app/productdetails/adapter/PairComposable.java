/*
 * Keeps a target, an argument, a flag word and an id, and when called with a Composer it makes one
 * of two composable calls. Id 0 renders a NutritionItemView's content for a
 * FirExtraExpandableInfoViewData. Any other id shows a bubble from a Modifier and an
 * IngredientsViewState. The Integer argument is cast, but its value is unused.
 */
package app.productdetails.adapter;

import androidx.compose.ui.Modifier;

import app.bubble.ui.BubbleDisplayKt;

import app.fir.viewdata.FirExtraExpandableInfoViewData;

import app.recipe.viewdata.IngredientsViewState;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PairComposable implements Function2 {
    public final Object argument;
    public final int flags;
    public final int id;
    public final Object target;

    /**
     * The second parameter is the flag word and the third is the id. The target and argument types
     * must match the branch that id selects.
     */
    public PairComposable(Object obj, int i, int i2, Object obj2) {
        this.id = i2;
        this.target = obj;
        this.argument = obj2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.id;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // id selects which composable this lambda calls
        switch (id) {
            case 0:
                {
                    // Bit 0 is set on the stored flags before updateChangedFlags, so the view's
                    // Content always sees it in its changed mask.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    ((NutritionItemView) this.target).Content((FirExtraExpandableInfoViewData) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    BubbleDisplayKt.displayBubble((Modifier) this.target, (IngredientsViewState) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
