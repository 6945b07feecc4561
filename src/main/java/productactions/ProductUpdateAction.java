/*
 * Two-argument function that sends a position and product card to AtpPresenter.onProductAdd, the
 * same call ProductAddAction makes.
 */
package productactions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.swipe.ItemRelativePosition;
import pbo.presentation.AtpPresenter;

public final class ProductUpdateAction implements Function2 {
    public final AtpPresenter presenter;

    public ProductUpdateAction(AtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ItemRelativePosition position = (ItemRelativePosition) o;
        ProductCardViewData product = (ProductCardViewData) o1;
        // The third argument comes from ProductTrackingIdProvider.productKey over both inputs at
        // call time; the two arguments must arrive in position-then-product order.
        this.presenter.onProductAdd(position, product, ProductTrackingIdProvider.productKey(position, "position", product, "product"));
        return Unit.INSTANCE;
    }
}
