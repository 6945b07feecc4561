/*
 * Two-argument callback that redraws the empty-state composable with the given Composer. It passes
 * the stored changed mask, with its lowest bit set, through updateChangedFlags, and only unboxes
 * the Integer argument.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangedFlagsInvoker implements Function2 {
    public final int changed;

    public ChangedFlagsInvoker(int i) {
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        PremiumPromotionViewsKt.showEmptyState(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer);
        return Unit.INSTANCE;
    }
}
