/*
 * Replays a composable call with fixed data: the runtime invokes this with a Composer and an int,
 * and it forwards data plus adjusted change flags to showSecondaryAction.
 */
package app.compose.generated;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import cache.CachedState;

import ixnobex.MarketingBackgroundViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DataComposable implements Function2 {
    public CachedState recomposeScope;

    public final MarketingBackgroundViewData data;

    public final int changedBits;

    public DataComposable(MarketingBackgroundViewData data, int changedBits) {
        this.data = data;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object o) {
        Composer composer1 = (Composer) composer;
        ((Integer) o).getClass();
        // Bit 0 is forced on before updateChangedFlags, so stored bits 6 become 7; the Integer
        // argument is only null-checked by getClass above and never read.
        int changed = changedBits | 1;
        ReviewPanelsKt.showSecondaryAction(this.data, composer1, RecomposeScopeImplKt.updateChangedFlags(changed));
        return Unit.INSTANCE;
    }
}
