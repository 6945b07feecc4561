/*
 * Replays ActivationCardRenderer.CardIcon with a stored AlvoVanOfferCardViewData and float when
 * invoked with a Composer, deriving the changed value from the stored flags with the lowest bit
 * set.
 */
package app.ui.activation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import bonus.AlvoVanOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatParamLambda implements Function2 {
    public final AlvoVanOfferCardViewData state;
    public final float elevation;
    public final int changedFlags;

    public FloatParamLambda(AlvoVanOfferCardViewData state, float elevation, int changedFlags) {
        this.state = state;
        // The float is passed through unchanged; nothing here bounds it.
        this.elevation = elevation;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ActivationCardRenderer.INSTANCE.CardIcon(state, elevation, composer, changed);
        return Unit.INSTANCE;
    }
}
