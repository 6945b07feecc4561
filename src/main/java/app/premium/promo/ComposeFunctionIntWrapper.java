/*
 * Replays PremiumPromoComposablesKt.promoDescription with captured flags and a click handler,
 * given a Composer and an ignored Integer.
 */
package app.premium.promo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeFunctionIntWrapper implements Function2 {
    public final int flags;
    public final Function0 onClick;
    public final int changed;

    public ComposeFunctionIntWrapper(int flags, int changed, Function0 onClick) {
        this.flags = flags;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The constructor takes changed before onClick, but the call passes onClick second, and
        // only changed gets bit 0 set and is updated.
        PremiumPromoComposablesKt.promoDescription(this.flags, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
