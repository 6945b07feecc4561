/*
 * Renders one captured value as a summary block, a feed item view or a price text, depending on
 * kind. The value is cast only inside the chosen branch.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.feed.ui2.FeedItemViews;
import app.compose.renderers.PriceComponents;
import app.fir.viewdata.FirPreservingViewDataExpandable;
import wallet.ComponentViewData;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiKindRenderer implements Function2 {

    public final Object $listData;
    public final int $$changed;
    public final int $kind;

    /**
     * Arguments are (listData, changed, kind). Kind 0 needs a FirPreservingViewDataExpandable and
     * kind 1 needs a ComponentViewData.DctViewData.
     */
    public MultiKindRenderer(Object obj, int i, int i2) {
        this.$kind = i2;
        this.$listData = obj;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                SummaryBlock.SummaryBlock((FirPreservingViewDataExpandable) this.$listData, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            case 1:
                FeedItemViews.ViewItem((ComponentViewData.DctViewData) this.$listData, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            // Every kind other than 0 and 1 lands here, so kind 2 or -1, for example, expects a
            // BigDecimal.
            default:
                PriceComponents.PriceText((BigDecimal) this.$listData, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
