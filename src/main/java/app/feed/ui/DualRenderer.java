/*
 * Renders either an adaptive icon list or an author text row from one captured state object. It
 * picks the composable by kind and passes the stored change mask, with bit 0 set, through
 * updateChangedFlags.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import author.ui.AuthorItemContent;
import zalbebex.ComponentViewData;
import app.fir.viewdata.FirIconListViewDataExpandable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DualRenderer implements Function2 {

    public final Object $state;
    public final int $$changed;
    public final int $kind;

    /**
     * Parameter order is (state, changed, kind). Kind 0 selects AdaptiveList; any other value,
     * such as 1 or 7, falls to the default branch.
     */
    public DualRenderer(Object obj, int i, int i2) {
        this.$kind = i2;
        this.$state = obj;
        this.$$changed = i;
    }

    /**
     * The second argument is unboxed only as a type check, and its value is discarded.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // 0 requires FirIconListViewDataExpandable. Any other value casts $state to QuoteViewData.
        switch (i) {
            case 0:
                AdaptiveList.renderAdaptiveList((FirIconListViewDataExpandable) this.$state, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                AuthorItemContent.AuthorTextRowLayout((ComponentViewData.QuoteViewData) this.$state, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
