/*
 * Replays PremiumPromoComposablesKt.promoButton with a captured title, enabled state, click
 * handler and two flag words, given a Composer and an ignored Integer.
 */
package app.premium.promo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeBoolWrapper implements Function2 {
    public final int flags;
    public final Integer title;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ComposeBoolWrapper(int flags, Integer title, boolean enabled, Function0 onClick, int changed, int defaults) {
        this.flags = flags;
        this.title = title;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only changed gets bit 0 set and goes through updateChangedFlags, while flags and
        // defaults pass as stored, so defaults 2 stays 2 and changed 2 becomes
        // updateChangedFlags(3).
        PremiumPromoComposablesKt.promoButton(this.flags, this.title, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
