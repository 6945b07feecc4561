/*
 * Adapter for a product-card tap: it takes the item's position and view data and calls the view
 * model's addToCart with a key built from both.
 */
package app.brand.ui;

import app.brand.ProductBrandViewModel;

import app.model.basket.ProductCardViewData;

import app.offers.mapper.ProductTrackingIdProvider;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductInfoLambda implements Function2 {
    public final ProductBrandViewModel presenter;

    public ProductInfoLambda(ProductBrandViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ItemRelativePosition position = (ItemRelativePosition) o;
        ProductCardViewData product = (ProductCardViewData) o2;
        // productKey receives each argument next to a label string, and its result becomes the
        // tracking argument of addToCart.
        String trackingId = ProductTrackingIdProvider.productKey(position, "position", product, "product");
        presenter.addToCart(position, product, trackingId);
        return Unit.INSTANCE;
    }
}
