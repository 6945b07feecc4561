/*
 * Replays CardContentKtKt.CardIcon with a stored LargeOfferAlvoVanCardViewData when invoked with a
 * Composer.
 */
package app.ui.activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import bonus.LargeOfferAlvoVanCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SingleParamLambda implements Function2 {
    public final LargeOfferAlvoVanCardViewData state;
    public final int changedFlags;

    public SingleParamLambda(LargeOfferAlvoVanCardViewData state, int changedFlags) {
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting the lowest bit means stored flags 0b100 reach updateChangedFlags as 0b101; the
        // boxed second argument must still be a non-null Integer or the unboxing above throws.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        CardContentKtKt.CardIcon(state, composer, changed);
        return Unit.INSTANCE;
    }
}
