/*
 * Adapter that forwards a product card and its relative position to the view model's
 * increaseQuantity, along with a key computed from the two.
 */
package app.brand.ui;

import app.brand.ProductBrandViewModel;

import app.model.basket.ProductCardViewData;

import app.offers.mapper.ProductTrackingIdProvider;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductSwapLambda implements Function2 {
    public final ProductBrandViewModel presenter;

    public ProductSwapLambda(ProductBrandViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ItemRelativePosition position = (ItemRelativePosition) o;
        ProductCardViewData product = (ProductCardViewData) o2;
        // The two casts expect the arguments in this order, position first and product second.
        // Arguments of other types fail the casts.
        String trackingId = ProductTrackingIdProvider.productKey(position, "position", product, "product");
        presenter.increaseQuantity(position, product, trackingId);
        return Unit.INSTANCE;
    }
}
