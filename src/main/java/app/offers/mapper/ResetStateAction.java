/*
 * Applies a stored span count to a ScratchedOfferSegmentViewModel through
 * ResponsiveSizes.setSpanCount each time it is invoked, and returns Unit.
 */
package app.offers.mapper;

import Xr.ScratchedOfferSegmentViewModel;

import app.product.ResponsiveSizes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final ScratchedOfferSegmentViewModel viewModel;
    /**
     * Fixed at construction, so every invoke applies the same value.
     */
    public final int spanCount;

    public ResetStateAction(ScratchedOfferSegmentViewModel scratchedOfferSegmentViewModel, int i) {
        this.viewModel = scratchedOfferSegmentViewModel;
        this.spanCount = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ResponsiveSizes.setSpanCount(this.viewModel, this.spanCount);
        return Unit.INSTANCE;
    }
}
