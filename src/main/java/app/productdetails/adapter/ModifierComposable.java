/*
 * Stores a target, an argument, a flag word and an id, and when called with a Composer it makes
 * one of three composable calls picked by the id. Id 0 renders a CarouselItemView's content for a
 * FirContentAndWeightViewDataExpandable. Id 1 shows content for a ThemedBackgroundViewData. Any
 * other id shows a bubble from a Modifier and an IngredientsViewState. In each branch the stored
 * flags get bit 0 set and go through updateChangedFlags, and the branch returns Unit.
 */
package app.productdetails.adapter;

import androidx.compose.foundation.layout.d_2;

import androidx.compose.ui.Modifier;

import app.bubble.ui.BubbleDisplayKt;

import app.compose.generated.ReviewPanelsKt;

import app.fir.viewdata.FirContentAndWeightViewDataExpandable;

import app.recipe.viewdata.IngredientsViewState;

import ixnobex.ThemedBackgroundViewData;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierComposable implements Function2 {
    public final Object argument;
    public final int flags;
    public final int id;
    public final Object target;

    /**
     * Always makes an id 1 instance with d_2.a as the target. The case 1 branch uses only the
     * themed background argument, so that target is never read there.
     */
    public ModifierComposable(ThemedBackgroundViewData themedBackgroundViewData, int i) {
        this.id = 1;
        d_2 scope = d_2.a;
        this.target = scope;
        this.argument = themedBackgroundViewData;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.id;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        // id selects which composable this lambda calls
        switch (id) {
            case 0:
                {
                    integer.intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    ((CarouselItemView) this.target).Content((FirContentAndWeightViewDataExpandable) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // A null Integer throws here. A non-null value is ignored.
                    integer.getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    // Unlike cases 0 and 2, this call takes no target, so the stored target plays
                    // no part in this branch.
                    ReviewPanelsKt.showContent((ThemedBackgroundViewData) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    integer.intValue();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    BubbleDisplayKt.displayBubble((Modifier) this.target, (IngredientsViewState) this.argument, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Order is target, flags, id, argument. For ids other than 0 and 1, the target must be a
     * Modifier or the cast fails when invoke runs.
     */
    public ModifierComposable(Object obj, int i, int i2, Object obj2) {
        this.id = i2;
        this.target = obj;
        this.argument = obj2;
        this.flags = i;
    }
}
