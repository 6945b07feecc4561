/*
 * Two-argument handler that builds a key from an item position and a product card with productKey
 * and passes all three to the view model's markFavorite.
 */
package lanes;

import app.swipe.ItemRelativePosition;
import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.fenvotia.presentation.TaxonomyProductListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FavoriteAction implements Function2 {
    public final TaxonomyProductListViewModel handler;

    public FavoriteAction(TaxonomyProductListViewModel handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object position, Object product) {
                // Both arguments are cast before use, so a caller passing other types gets a
                // ClassCastException.
                String argument = ProductTrackingIdProvider.productKey((ItemRelativePosition) position, "position", (ProductCardViewData) product, "product");
                handler.markFavorite((ItemRelativePosition) position, (ProductCardViewData) product, argument);
                return Unit.INSTANCE;
    }
}
