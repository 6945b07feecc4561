/*
 * Restart lambda for OfferScreenKt.OfferScreen. Invoke passes the captured OfferModel and three
 * Function0 callbacks back, then the Composer, flags from $$changed with bit 0 set, and $$default
 * unchanged.
 */
package app.compose.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import offer.OfferModel;

public final class ScaffoldLambda implements Function2 {
    /**
     * Holds the OfferModel, passed first to OfferScreen.
     */
    public final OfferModel $onNext;
    public final Function0 $onBack;
    public final Function0 $onInfo;
    public final Function0 $state;
    public final int $$changed;
    /**
     * Comes after the flags in OfferScreen's argument list and, unlike $$changed, receives no
     * extra bit.
     */
    public final int $$default;

    /**
     * The two unnamed Function0 parameters fill $onBack and then $onInfo, and $state takes the
     * third.
     */
    public ScaffoldLambda(final OfferModel onNext, final Function0 function0, final Function0 function2, final Function0 $state, final int n, final int n2) {
        $onNext = onNext;
        $onBack = function0;
        $onInfo = function2;
        this.$state = $state;
        this.$$changed = n;
        $$default = n2;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // E.g. a $$changed of 2 becomes updateChangedFlags(3).
        final int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final OfferModel onNext = $onNext;
        final Function0 onBack = $onBack;
        final Function0 onInfo = $onInfo;
        final Function0 state = $state;
        final int n = $$default;
        OfferScreenKt.OfferScreen(onNext, onBack, onInfo, state, composer, c, n);
        return Unit.INSTANCE;
    }
}
