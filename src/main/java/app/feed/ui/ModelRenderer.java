/*
 * Re-runs ItemList2.renderItemList for one captured FirIconListViewDataExpandable, with the
 * Composer supplied as invoke's first argument.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.fir.viewdata.FirIconListViewDataExpandable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModelRenderer implements Function2 {

    public final FirIconListViewDataExpandable $item;
    public final int $$changed;

    public ModelRenderer(FirIconListViewDataExpandable iconListViewDataExpandable, int i) {
        this.$item = iconListViewDataExpandable;
        this.$$changed = i;
    }

    /**
     * The int second argument is cast and dropped; the captured mask goes through with bit 0 set.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        ItemList2.renderItemList(this.$item, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
