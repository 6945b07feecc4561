/*
 * Holds every argument of one ScratchOfferKt.scratchOffer call so that call can be made later with
 * the Composer passed to invoke. On each invoke it unboxes the Integer second argument without
 * using it and derives the callee's flags from the stored changed value. The stored modifier,
 * offer, three booleans and two callbacks go through unchanged.
 */
package app.scratch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import scratchcard.viewdata.OfferViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChipLambda implements Function2 {
    public final Modifier modifier;
    public final OfferViewData offer;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final Function0 onTap;
    public final Function1 onChange;
    public final int changed;

    public ChipLambda(Modifier modifier, OfferViewData offer, boolean flag1, boolean flag2,
                      boolean flag3, Function0 onTap, Function1 onChange, int changed) {
        this.modifier = modifier;
        this.offer = offer;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.onTap = onTap;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // ORing with 1 sets bit 0 before RecomposeScopeImplKt.updateChangedFlags, so the value it
        // receives always has that bit on; a stored 0 enters as 1.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ScratchOfferKt.scratchOffer(modifier, offer, flag1, flag2, flag3, onTap, onChange, composer, i);
        return Unit.INSTANCE;
    }
}
