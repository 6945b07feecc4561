package app.stamps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls StampCardKtKt.StampCard again with the captured stamp count, stamps
 * per card, card number, click action, padding values and modifier, plus the Composer given as the
 * first argument.
 */
public final class ComposeLayoutCallback3 implements Function2 {
    public final int changed;
    public final int changed2;
    public final int cardNumber;
    public final Function0 onClick;
    public final PaddingValues scope;
    public final int stampCount;
    public final int stampsPerCard;
    public final Modifier modifier;

    /**
     * The first three ints are stampCount, stampsPerCard and cardNumber in that order, and the
     * last two are flag words.
     */
    public ComposeLayoutCallback3(int i, int i14, int i15, Function0 function0, PaddingValues scaffoldScope, Modifier modifier, int i16, int i17) {
        this.stampCount = i;
        this.stampsPerCard = i14;
        this.cardNumber = i15;
        this.onClick = function0;
        this.scope = scaffoldScope;
        this.modifier = modifier;
        this.changed = i16;
        this.changed2 = i17;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // Only changed is OR-ed with 1 and converted; changed2 reaches StampCard as it was
        // captured.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StampCardKtKt.StampCard(this.stampCount, this.stampsPerCard, this.cardNumber, this.onClick, this.scope, this.modifier, composer, updateChangedFlags, this.changed2);
        return Unit.INSTANCE;
    }
}
