/*
 * Re-runs BannerComposables.renderStatus for one ProductOfferCardViewData when Compose restarts
 * this scope, forwarding the captured $changed mask with bit 0 set through updateChangedFlags.
 */
package app.ui.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import bonus.ProductOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlaggedModelBinder implements Function2 {
    public final int $changed;
    public final ProductOfferCardViewData $viewModel;

    public FlaggedModelBinder(ProductOfferCardViewData productOfferCardViewData, int changed) {
        this.$viewModel = productOfferCardViewData;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Number) rawChanged).intValue();
        int flags = this.$changed | 1;
        BannerComposables.renderStatus(this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(flags));
        return Unit.INSTANCE;
    }
}
