/*
 * Add-to-cart handler for a product card. It computes a product key from the card's relative
 * position and view data and passes all three to ProductSearchViewModel.addToCart, leaving focus
 * untouched.
 */
package app.discount.callbacks;

import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.productsearch3.ProductSearchViewModel;
import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PositionProductLambda7
implements Function2 {
	public final ProductSearchViewModel presenter;

	public PositionProductLambda7(ProductSearchViewModel presenter) {
		this.presenter = presenter;
	}

	@Override
	public final Object invoke(Object a1, Object a2) {
		ItemRelativePosition itemRelativePosition = (ItemRelativePosition)a1;
		ProductCardViewData productCardViewData = (ProductCardViewData)a2;
		// Each value goes into productKey after its literal label, "position" or "product"; the
		// returned string is addToCart's last argument.
		String string = ProductTrackingIdProvider.productKey(itemRelativePosition, "position", productCardViewData, "product");
		presenter.addToCart(itemRelativePosition, productCardViewData, string);
		return Unit.INSTANCE;
	}
}
