/*
 * Replays ForecastSection for one info banner item with a stored Modifier, using the Composer
 * passed to invoke. Only the first mask is adjusted, by setting its lowest bit and passing it
 * through updateChangedFlags. changedExtra goes through untouched.
 */
package app.scratch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.offers.view.OfferItemViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GroupLambda implements Function2 {
    public final Modifier modifier;
    public final OfferItemViewData.InfoBannerItemViewData item;
    public final int changed;
    public final int changedExtra;

    public GroupLambda(Modifier modifier, OfferItemViewData.InfoBannerItemViewData item, int changed, int changedExtra) {
        this.modifier = modifier;
        this.item = item;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        ForecastSectionKt.ForecastSection(this.modifier, this.item, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedExtra);
        return Unit.INSTANCE;
    }
}
