/*
 * Replays CardSections.renderIcon for stored product offer card data and an alpha value with the
 * given Composer. It passes the stored changedFlags with bit 0 set through updateChangedFlags.
 */
package app.ui.card;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import bonus.ProductOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatSpecRecomposer implements Function2<Composer, Integer, Unit> {
    public final ProductOfferCardViewData spec;
    public final float alpha;
    public final int changedFlags;

    public FloatSpecRecomposer(ProductOfferCardViewData spec, float alpha, int changedFlags) {
        this.spec = spec;
        this.alpha = alpha;
        this.changedFlags = changedFlags;
    }

    @Override public Unit invoke(Composer composer, Integer nextChanged) {
        // Unboxing only rejects a null Integer; its value is not used.
        nextChanged.intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        CardSections.renderIcon(spec, alpha, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
