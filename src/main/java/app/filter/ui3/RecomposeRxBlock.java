/*
 * Re-runs TaxonomyItem with one captured TaxonomyFilterViewData and callback, passing the Composer
 * from the first argument and the stored mask, with its lowest bit set, through
 * updateChangedFlags.
 */
package app.filter.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.viewdata.TaxonomyFilterViewData;

public final class RecomposeRxBlock implements Function2 {
    public final int $$changed;
    public final Function1 $content;
    public final TaxonomyFilterViewData $resId;

    public RecomposeRxBlock(TaxonomyFilterViewData taxonomyFilterViewData, Function1 function1, int i) {
        this.$resId = taxonomyFilterViewData;
        this.$content = function1;
        this.$$changed = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        TaxonomyItemKt.TaxonomyItem(this.$resId, this.$content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
