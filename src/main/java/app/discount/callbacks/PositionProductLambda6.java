/*
 * Quantity-decrease handler for a product card. It derives a product key from the relative
 * position and card view data and passes them, with the key, to
 * ProductSearchViewModel.decreaseQuantity.
 */
package app.discount.callbacks;

import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.productsearch3.ProductSearchViewModel;
import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PositionProductLambda6
implements Function2 {
	public final ProductSearchViewModel presenter;

	public PositionProductLambda6(ProductSearchViewModel presenter) {
		this.presenter = presenter;
	}

	@Override
	public final Object invoke(Object a1, Object a2) {
		ItemRelativePosition itemRelativePosition = (ItemRelativePosition)a1;
		ProductCardViewData productCardViewData = (ProductCardViewData)a2;
		// The key is computed anew on each invoke from the labelled position and product values,
		// then becomes the view model's third argument.
		String string = ProductTrackingIdProvider.productKey(itemRelativePosition, "position", productCardViewData, "product");
		presenter.decreaseQuantity(itemRelativePosition, productCardViewData, string);
		return Unit.INSTANCE;
	}
}
