/*
 * Adapter that takes a card's position and view data and calls the view model's openProduct with
 * them and a key derived from both.
 */
package app.brand.ui;

import app.brand.ProductBrandViewModel;

import app.model.basket.ProductCardViewData;

import app.offers.mapper.ProductTrackingIdProvider;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductUpdateLambda implements Function2 {
    public final ProductBrandViewModel presenter;

    public ProductUpdateLambda(ProductBrandViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ItemRelativePosition position = (ItemRelativePosition) o;
        ProductCardViewData product = (ProductCardViewData) o2;
        // The same productKey call as the other card adapters; only the view-model method that
        // receives the key differs.
        String trackingId = ProductTrackingIdProvider.productKey(position, "position", product, "product");
        presenter.openProduct(position, product, trackingId);
        return Unit.INSTANCE;
    }
}
