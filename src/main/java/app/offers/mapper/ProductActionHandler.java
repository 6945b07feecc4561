/*
 * Routes a product-card action, given an item position and its ProductCardViewData, to one of two
 * view models chosen by kind. Kind 0 removes the product from the cart of a
 * ScratchedOfferSegmentViewModel, and any other kind, such as 1, opens the product on a
 * ProductBrandViewModel. Both paths first build a key with ProductKeys.productKey from the
 * position and the product, then return Unit.
 */
package app.offers.mapper;

import androidx.lifecycle.u0_2;

import Xr.ScratchedOfferSegmentViewModel;

import app.brand.ProductBrandViewModel;
import app.swipe.ItemRelativePosition;
import app.model.basket.ProductCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductActionHandler implements Function2 {
    public final int kind;
    public final u0_2 target;

    /**
     * viewModel must be of the type its kind expects, or the cast in invoke throws
     * ClassCastException.
     */
    public ProductActionHandler(u0_2 viewModel, int i) {
        this.kind = i;
        this.target = viewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Both arguments are cast without checks; a wrong type fails here before any view model is
        // called.
        ItemRelativePosition itemRelativePosition = (ItemRelativePosition) obj;
        ProductCardViewData productCardViewData = (ProductCardViewData) obj2;
        switch (i) {
            case 0:
                String productKey = ProductKeys.productKey(itemRelativePosition, "position", productCardViewData, "product");
                ((ScratchedOfferSegmentViewModel) this.target).removeFromCart(itemRelativePosition, productCardViewData, productKey);
                return Unit.INSTANCE;
            default:
                String productKey2 = ProductKeys.productKey(itemRelativePosition, "position", productCardViewData, "product");
                ((ProductBrandViewModel) this.target).openProduct(itemRelativePosition, productCardViewData, productKey2);
                return Unit.INSTANCE;
        }
    }
}
