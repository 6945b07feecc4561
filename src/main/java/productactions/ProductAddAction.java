/*
 * Adapts AtpPresenter.onProductAdd to a two-argument function that takes an ItemRelativePosition
 * and then a ProductCardViewData.
 */
package productactions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.swipe.ItemRelativePosition;
import pbo.presentation.AtpPresenter;

public final class ProductAddAction implements Function2 {
    public final AtpPresenter presenter;

    public ProductAddAction(AtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ItemRelativePosition position = (ItemRelativePosition) o;
        ProductCardViewData product = (ProductCardViewData) o1;
        // The presenter's third argument is computed from both values by
        // ProductTrackingIdProvider.productKey each time this runs; swapping the two arguments
        // fails at the casts above.
        this.presenter.onProductAdd(position, product, ProductTrackingIdProvider.productKey(position, "position", product, "product"));
        return Unit.INSTANCE;
    }
}
