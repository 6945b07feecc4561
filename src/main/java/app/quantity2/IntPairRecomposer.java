/*
 * Re-runs QuantityStepperKt.countText for a captured count.
 */
package app.quantity2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntPairRecomposer implements Function2 {

    public final int $count;
    public final int $$changed;

    /**
     * The first int is the count and the second is the change mask.
     */
    public IntPairRecomposer(int i, int i2) {
        this.$count = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // countText takes the mask before the Composer, unlike most calls in this package.
        QuantityStepperKt.countText(this.$count, changed, (Composer) obj);
        return Unit.INSTANCE;
    }
}
