/*
 * Re-runs DetailSectionsKt.noteSection for one captured FirUsageViewDataExpandable, using the
 * Composer given to invoke.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.fir.viewdata.FirUsageViewDataExpandable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemRenderer implements Function2 {

    public final FirUsageViewDataExpandable $item;
    public final int $$changed;

    public ItemRenderer(FirUsageViewDataExpandable usageViewDataExpandable, int i) {
        this.$item = usageViewDataExpandable;
        this.$$changed = i;
    }

    /**
     * Both item and mask are final, so every call renders the same item with the same mask, with
     * bit 0 set before updateChangedFlags.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        DetailSectionsKt.noteSection(this.$item, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
