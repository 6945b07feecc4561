/*
 * Replays PremiumPromoComposablesKt.promoIcon with the composer and the stored flags, which get
 * bit 0 set and pass through updateChangedFlags, and ignores the Integer argument.
 */
package app.premium.promo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeIntWrapper implements Function2 {
    public final int changed;

    public ComposeIntWrapper(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        PremiumPromoComposablesKt.promoIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
