/*
 * Re-runs DetailSectionsKt.descriptionSection for one captured FirUsageViewDataExpandable. It has
 * the same shape as the other single-item renderers here and differs only in the composable it
 * calls.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.fir.viewdata.FirUsageViewDataExpandable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemLabeler implements Function2 {

    public final FirUsageViewDataExpandable $item;
    public final int $$changed;

    public ItemLabeler(FirUsageViewDataExpandable usageViewDataExpandable, int i) {
        this.$item = usageViewDataExpandable;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The mask passed on is the same on every call because $$changed is final; only bit 0 is
        // added.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DetailSectionsKt.descriptionSection(this.$item, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
