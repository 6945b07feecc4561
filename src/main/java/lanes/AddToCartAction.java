/*
 * Two-argument click handler that builds a string key from an item position and a product card,
 * then asks the view model to add that product to the cart, passing both values and the key.
 */
package lanes;

import app.swipe.ItemRelativePosition;
import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.fenvotia.presentation.TaxonomyProductListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddToCartAction implements Function2 {
    public final TaxonomyProductListViewModel handler;

    public AddToCartAction(TaxonomyProductListViewModel handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object position, Object product) {
                // productKey receives each value with a label string.
                String argument = ProductTrackingIdProvider.productKey((ItemRelativePosition) position, "position", (ProductCardViewData) product, "product");
                handler.addToCart((ItemRelativePosition) position, (ProductCardViewData) product, argument);
                return Unit.INSTANCE;
    }
}
