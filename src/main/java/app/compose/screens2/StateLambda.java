/*
 * Restart lambda for OfferScreenKt.ContentList. Invoke passes the captured OfferModel.Holder, two
 * padding values and a click callback back, with the Composer and flags from $$changed with bit 0
 * set.
 */
package app.compose.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import i0.A0_2;
import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import offer.OfferModel;

public final class StateLambda implements Function2 {
    /**
     * Stored as PaddingValues; ContentList receives it third, after $onBack.
     */
    public final PaddingValues $modifier;
    /**
     * Second padding value, passed to ContentList right after the holder.
     */
    public final PaddingValues $onBack;
    public final OfferModel.Holder $state;
    /**
     * Click callback, passed last before the Composer.
     */
    public final Function0 $onClick;
    public final int $$changed;

    /**
     * The constructor takes the A0_2 subtype, so the later downcast from PaddingValues holds for any
     * instance built here.
     */
    public StateLambda(final OfferModel.Holder state, final PaddingValues onBack, final A0_2 modifier, final Function0 function0, final int n) {
        $state = state;
        $onBack = onBack;
        $modifier = modifier;
        $onClick = function0;
        this.$$changed = n;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        final OfferModel.Holder state = $state;
        final PaddingValues onBack = $onBack;
        // Computing the flags between the field reads does not change the result; e.g. a $$changed
        // of 0 gives updateChangedFlags(1).
        final int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        final Function0 onClick = $onClick;
        final A0_2 modifier = (A0_2)$modifier;
        OfferScreenKt.ContentList(state, onBack, modifier, onClick, composer, c);
        return Unit.INSTANCE;
    }
}
