/*
 * Stores two amounts and a changed mask. When invoked with a Composer, it redraws the booster
 * amounts composable with both doubles in their stored order and the mask, lowest bit set, passed
 * through updateChangedFlags; the Integer argument is only unboxed.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoordinateComposeInvoker implements Function2 {
    public final double firstAmount;
    public final double secondAmount;
    public final int changed;

    public CoordinateComposeInvoker(int i, double d, double d2) {
        this.firstAmount = d;
        this.secondAmount = d2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PremiumPromotionViewsKt.showBoosterAmounts(this.firstAmount, this.secondAmount, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
