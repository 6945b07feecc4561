/*
 * Quantity-decrease handler for a product card. It builds a product key from the card's relative
 * position and view data, then calls ProductSearchViewModel.decreaseQuantity with the position,
 * the card data and that key.
 */
package app.discount.callbacks;

import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.productsearch3.ProductSearchViewModel;
import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PositionProductLambda11
implements Function2 {
	public final ProductSearchViewModel presenter;

	public PositionProductLambda11(ProductSearchViewModel presenter) {
		this.presenter = presenter;
	}

	@Override
	public final Object invoke(Object a1, Object a2) {
		ItemRelativePosition itemRelativePosition = (ItemRelativePosition)a1;
		ProductCardViewData productCardViewData = (ProductCardViewData)a2;
		// Each argument is paired with a literal label, "position" or "product", when the key is
		// built; the string returned is forwarded unchanged.
		String string = ProductTrackingIdProvider.productKey(itemRelativePosition, "position", productCardViewData, "product");
		presenter.decreaseQuantity(itemRelativePosition, productCardViewData, string);
		return Unit.INSTANCE;
	}
}
