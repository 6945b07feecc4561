/*
 * Handles a quantity increase for a product card. invoke casts its arguments to a position and a
 * ProductCardViewData, derives a key with ProductKeys.productKey, and passes all three to the
 * stored ScratchedOfferSegmentViewModel's increaseQuantity, returning Unit.
 */
package app.offers.mapper;

import Xr.ScratchedOfferSegmentViewModel;

import app.swipe.ItemRelativePosition;
import app.model.basket.ProductCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductPositionAction implements Function2 {
    public final ScratchedOfferSegmentViewModel viewModel;

    public ProductPositionAction(ScratchedOfferSegmentViewModel scratchedOfferSegmentViewModel) {
        this.viewModel = scratchedOfferSegmentViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A caller that passes the arguments in reverse order fails here with ClassCastException.
        ItemRelativePosition itemRelativePosition = (ItemRelativePosition) obj;
        ProductCardViewData productCardViewData = (ProductCardViewData) obj2;
        String productKey = ProductKeys.productKey(itemRelativePosition, "position", productCardViewData, "product");
        ScratchedOfferSegmentViewModel scratchedOfferSegmentViewModel = this.viewModel;
        scratchedOfferSegmentViewModel.increaseQuantity(itemRelativePosition, productCardViewData, productKey);
        return Unit.INSTANCE;
    }
}
