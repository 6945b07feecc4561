/*
 * Adapter that forwards a product card and its list position to the view model's removeFromCart,
 * along with a key derived from the pair.
 */
package app.brand.ui;

import app.brand.ProductBrandViewModel;

import app.model.basket.ProductCardViewData;

import app.offers.mapper.ProductTrackingIdProvider;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductRemoveLambda implements Function2 {
    public final ProductBrandViewModel presenter;

    public ProductRemoveLambda(ProductBrandViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ItemRelativePosition position = (ItemRelativePosition) o;
        ProductCardViewData product = (ProductCardViewData) o2;
        // The key is recomputed on every call, so it always matches the position and product just
        // passed in.
        String trackingId = ProductTrackingIdProvider.productKey(position, "position", product, "product");
        presenter.removeFromCart(position, product, trackingId);
        return Unit.INSTANCE;
    }
}
