/*
 * Two-argument function that forwards a position and product card to AtpPresenter.onProductRemove.
 */
package productactions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.swipe.ItemRelativePosition;
import pbo.presentation.AtpPresenter;

public final class ProductRemoveAction implements Function2 {
    public final AtpPresenter presenter;

    public ProductRemoveAction(AtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ItemRelativePosition position = (ItemRelativePosition) o;
        ProductCardViewData product = (ProductCardViewData) o1;
        // ProductTrackingIdProvider.productKey builds the third argument from the same position
        // and product on every call; arguments passed the other way round fail at the casts.
        this.presenter.onProductRemove(position, product, ProductTrackingIdProvider.productKey(position, "position", product, "product"));
        return Unit.INSTANCE;
    }
}
