/*
 * Replays ComposableGroup.cardDetails for stored large offer card data with the given Composer.
 * The flags it passes are changedFlags with bit 0 set, run through updateChangedFlags.
 */
package app.ui.card;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import bonus.LargeOfferProductCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SingleSpecRecomposer implements Function2<Composer, Integer, Unit> {
    public final LargeOfferProductCardViewData spec;
    public final int changedFlags;

    public SingleSpecRecomposer(LargeOfferProductCardViewData spec, int changedFlags) {
        this.spec = spec;
        this.changedFlags = changedFlags;
    }

    @Override public Unit invoke(Composer composer, Integer nextChanged) {
        // Unboxed only so that a null Integer throws; the value does not reach cardDetails.
        nextChanged.intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ComposableGroup.cardDetails(spec, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
