/*
 * Replays PremiumPromoComposablesKt.promoTitle with a captured selected id, which may be null, and
 * a position, given a Composer and an ignored Integer.
 */
package app.premium.promo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeIntsWrapper implements Function2 {
    public final Integer selectedId;
    public final int position;
    public final int changed;
    public final int flags;

    public ComposeIntsWrapper(Integer selectedId, int position, int changed, int flags) {
        this.selectedId = selectedId;
        this.position = position;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // changed is updated with bit 0 set, while flags goes last unchanged, so changed 0 and
        // flags 1 become updateChangedFlags(1) and 1.
        PremiumPromoComposablesKt.promoTitle(this.selectedId, this.position, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
