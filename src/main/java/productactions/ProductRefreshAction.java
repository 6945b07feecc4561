/*
 * Two-argument function that sends a position and product card to AtpPresenter.onProductIncrement,
 * the same call ProductIncrementAction makes.
 */
package productactions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.swipe.ItemRelativePosition;
import pbo.presentation.AtpPresenter;

public final class ProductRefreshAction implements Function2 {
    public final AtpPresenter presenter;

    public ProductRefreshAction(AtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ItemRelativePosition position = (ItemRelativePosition) o;
        ProductCardViewData product = (ProductCardViewData) o1;
        // The third argument comes from ProductTrackingIdProvider.productKey applied to both
        // inputs at call time; the position must come first for the casts to succeed.
        this.presenter.onProductIncrement(position, product, ProductTrackingIdProvider.productKey(position, "position", product, "product"));
        return Unit.INSTANCE;
    }
}
