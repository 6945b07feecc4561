/*
 * Function0 whose invoke dispatches on kind: 0 runs target as another Function0, and every other
 * kind dismisses target as a PremiumPromoFragment. Both paths return Unit.
 */
package app.search8;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.premium.promo.PremiumPromoFragment;

public final class DelegatingAction implements Function0 {

    public final int kind;
    public final Object target;

    public DelegatingAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // kind must match the type of target, or the cast throws ClassCastException.
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                ((PremiumPromoFragment) this.target).dismiss();
                return Unit.INSTANCE;
        }
    }
}
