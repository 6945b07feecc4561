/*
 * Two-argument function that forwards a product tap at a list position to
 * AtpPresenter.onProductClick.
 */
package productactions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.swipe.ItemRelativePosition;
import pbo.presentation.AtpPresenter;

public final class ProductClickAction implements Function2 {
    public final AtpPresenter presenter;

    public ProductClickAction(AtpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ItemRelativePosition position = (ItemRelativePosition) o;
        ProductCardViewData product = (ProductCardViewData) o1;
        // The key passed third comes from ProductTrackingIdProvider.productKey, built from the
        // same position and product on every call; the first argument must be the
        // ItemRelativePosition or the cast throws.
        this.presenter.onProductClick(position, product, ProductTrackingIdProvider.productKey(position, "position", product, "product"));
        return Unit.INSTANCE;
    }
}
