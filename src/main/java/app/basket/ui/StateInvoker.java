/*
 * Re-runs CardScreenKt.renderBadge for a captured StickerViewData, drawing into the Composer given
 * as the first argument of invoke and returning Unit.
 */
package app.basket.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.basket.StickerViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateInvoker implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ StickerViewData $state;

    public StateInvoker(StickerViewData stickerViewData, int i) {
        this.$state = stickerViewData;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the captured mask, with its low bit set and passed through updateChangedFlags,
        // reaches renderBadge; the Integer argument is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CardScreenKt.renderBadge(this.$state, (Composer) obj, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
