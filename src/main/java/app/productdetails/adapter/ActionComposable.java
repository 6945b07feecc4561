/*
 * Keeps one target, one argument, a flag word and an id, and when called with a Composer and an
 * Integer it makes one of three composable calls chosen by the id. Id 0 renders a ReviewItemView's
 * content for a FirExtraDescriptionViewDataExpandable. Id 1 draws an item content row from a
 * Modifier and a callback. Any other id shows a bubble from a Modifier and an
 * IngredientsViewState. Each branch passes the stored flags, with bit 0 set, through
 * updateChangedFlags as the changed mask, and then returns Unit.
 */
package app.productdetails.adapter;

import androidx.compose.ui.Modifier;

import app.bubble.ui.BubbleDisplayKt;

import app.cart.ui2.ItemViewsKt;

import app.fir.viewdata.FirExtraDescriptionViewDataExpandable;

import app.recipe.viewdata.IngredientsViewState;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionComposable implements Function2 {
    public final Object argument;
    public final int flags;
    public final int id;
    public final Object target;

    /**
     * The second parameter is the flag word and the third is the id, so swapping the two ints
     * picks a different branch.
     */
    public ActionComposable(Object obj, int i, int i2, Object obj2) {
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
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    ((ReviewItemView) this.target).Content((FirExtraDescriptionViewDataExpandable) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                // ContentRow takes the changed mask first and the Modifier third, which differs
                // from the other two branches.
                ItemViewsKt.ContentRow(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, (Modifier) this.target, (Function0) this.argument);
                return Unit.INSTANCE;
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    BubbleDisplayKt.displayBubble((Modifier) this.target, (IngredientsViewState) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
