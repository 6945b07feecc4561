/*
 * Two-argument handler that derives a key from the position and product through productKey and
 * asks the view model to remove that product from the cart, passing all three values.
 */
package lanes;

import app.swipe.ItemRelativePosition;
import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.fenvotia.presentation.TaxonomyProductListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemoveFromCartAction implements Function2 {
    public final TaxonomyProductListViewModel handler;

    public RemoveFromCartAction(TaxonomyProductListViewModel handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object position, Object product) {
                String argument = ProductTrackingIdProvider.productKey((ItemRelativePosition) position, "position", (ProductCardViewData) product, "product");
                // The key is computed on every call, not cached.
                handler.removeFromCart((ItemRelativePosition) position, (ProductCardViewData) product, argument);
                return Unit.INSTANCE;
    }
}
