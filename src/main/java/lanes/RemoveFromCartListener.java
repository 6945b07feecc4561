/*
 * Makes the same removeFromCart call as RemoveFromCartAction: a key is built from position and
 * product with productKey, and all three go to the view model.
 */
package lanes;

import app.swipe.ItemRelativePosition;
import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.fenvotia.presentation.TaxonomyProductListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemoveFromCartListener implements Function2 {
    public final TaxonomyProductListViewModel handler;

    public RemoveFromCartListener(TaxonomyProductListViewModel handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object position, Object product) {
                // Label strings travel with each value into productKey, and its result is the
                // third argument below.
                String argument = ProductTrackingIdProvider.productKey((ItemRelativePosition) position, "position", (ProductCardViewData) product, "product");
                handler.removeFromCart((ItemRelativePosition) position, (ProductCardViewData) product, argument);
                return Unit.INSTANCE;
    }
}
