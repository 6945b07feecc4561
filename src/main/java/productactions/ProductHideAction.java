/*
 * Two-argument function that routes a position and product card to AtpPresenter.onProductSwipe,
 * the same call ProductSwipeAction makes.
 */
package productactions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.swipe.ItemRelativePosition;
import pbo.presentation.AtpPresenter;

public final class ProductHideAction implements Function2 {
    public final AtpPresenter presenter;

    public ProductHideAction(AtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ItemRelativePosition position = (ItemRelativePosition) o;
        ProductCardViewData product = (ProductCardViewData) o1;
        // ProductTrackingIdProvider.productKey builds the third argument from both inputs at call
        // time; passing the ProductCardViewData first fails at the cast.
        this.presenter.onProductSwipe(position, product, ProductTrackingIdProvider.productKey(position, "position", product, "product"));
        return Unit.INSTANCE;
    }
}
