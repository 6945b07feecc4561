/*
 * Remove-from-cart handler for a product card. It turns the card's relative position and view data
 * into a product key through ProductTrackingIdProvider and passes all three to
 * ProductSearchViewModel.removeFromCart.
 */
package app.discount.callbacks;

import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.productsearch3.ProductSearchViewModel;
import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PositionProductLambda10
implements Function2 {
	public final ProductSearchViewModel presenter;

	public PositionProductLambda10(ProductSearchViewModel presenter) {
		this.presenter = presenter;
	}

	@Override
	public final Object invoke(Object a1, Object a2) {
		ItemRelativePosition itemRelativePosition = (ItemRelativePosition)a1;
		ProductCardViewData productCardViewData = (ProductCardViewData)a2;
		// The literal labels "position" and "product" go along with each value, and the resulting
		// key is the third argument to the view model.
		String string = ProductTrackingIdProvider.productKey(itemRelativePosition, "position", productCardViewData, "product");
		presenter.removeFromCart(itemRelativePosition, productCardViewData, string);
		return Unit.INSTANCE;
	}
}
