/*
 * Re-runs DetailSectionsKt.tagSection for one captured FirUsageViewDataExpandable, taking the
 * Composer from invoke's first argument.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.fir.viewdata.FirUsageViewDataExpandable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemDecorator implements Function2 {

    public final FirUsageViewDataExpandable $item;
    public final int $$changed;

    public ItemDecorator(FirUsageViewDataExpandable usageViewDataExpandable, int i) {
        this.$item = usageViewDataExpandable;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // Bit 0 is set on the captured mask before updateChangedFlags. The second invoke argument
        // is only cast to Number and then ignored.
        DetailSectionsKt.tagSection(this.$item, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
