package app.stamps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls StampCardKtKt.StampCardContent again with the captured stamp count,
 * stamps per card, card number and padding values, and the Composer given as the first argument.
 */
public final class ComposeLayoutCallback4 implements Function2 {
    public final int changed;
    public final int cardNumber;
    public final int stampCount;
    public final int stampsPerCard;
    public final PaddingValues scope;

    /**
     * The last int is the flag word; the first three feed the card in the order stampCount,
     * stampsPerCard, cardNumber.
     */
    public ComposeLayoutCallback4(int i, int i14, int i15, PaddingValues scaffoldScope, int i16) {
        this.stampCount = i;
        this.stampsPerCard = i14;
        this.cardNumber = i15;
        this.scope = scaffoldScope;
        this.changed = i16;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        StampCardKtKt.StampCardContent(this.stampCount, this.stampsPerCard, this.cardNumber, this.scope, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
