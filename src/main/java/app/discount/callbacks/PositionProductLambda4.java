/*
 * Alternative-swap handler for a product card. It derives a product key from the card's relative
 * position and view data and hands all three to ProductSearchViewModel.swapAlternative.
 */
package app.discount.callbacks;

import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.productsearch3.ProductSearchViewModel;
import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PositionProductLambda4
implements Function2 {
	public final ProductSearchViewModel presenter;

	public PositionProductLambda4(ProductSearchViewModel presenter) {
		this.presenter = presenter;
	}

	@Override
	public final Object invoke(Object a1, Object a2) {
		ItemRelativePosition itemRelativePosition = (ItemRelativePosition)a1;
		ProductCardViewData productCardViewData = (ProductCardViewData)a2;
		// The key comes from ProductTrackingIdProvider.productKey, with each value preceded by its
		// literal label, and it is passed as the third argument.
		String string = ProductTrackingIdProvider.productKey(itemRelativePosition, "position", productCardViewData, "product");
		presenter.swapAlternative(itemRelativePosition, productCardViewData, string);
		return Unit.INSTANCE;
	}
}
