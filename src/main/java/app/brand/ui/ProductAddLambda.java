/*
 * Adapter for a product-card tap: it takes the item's relative position and its view data and
 * calls the view model's markFavorite with a key derived from both.
 */
package app.brand.ui;

import app.brand.ProductBrandViewModel;

import app.model.basket.ProductCardViewData;

import app.offers.mapper.ProductTrackingIdProvider;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductAddLambda implements Function2 {
    public final ProductBrandViewModel presenter;

    public ProductAddLambda(ProductBrandViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ItemRelativePosition position = (ItemRelativePosition) o;
        ProductCardViewData product = (ProductCardViewData) o2;
        // The key is computed again on every invoke from this position and product, and passed as
        // the third argument.
        String trackingId = ProductTrackingIdProvider.productKey(position, "position", product, "product");
        presenter.markFavorite(position, product, trackingId);
        return Unit.INSTANCE;
    }
}
