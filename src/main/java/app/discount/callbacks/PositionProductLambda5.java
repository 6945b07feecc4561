/*
 * Open-product handler for a product card. It builds a product key from the card's relative
 * position and view data, then calls ProductSearchViewModel.openProduct with the position, the
 * card data and the key.
 */
package app.discount.callbacks;

import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.productsearch3.ProductSearchViewModel;
import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PositionProductLambda5
implements Function2 {
	public final ProductSearchViewModel presenter;

	public PositionProductLambda5(ProductSearchViewModel presenter) {
		this.presenter = presenter;
	}

	@Override
	public final Object invoke(Object a1, Object a2) {
		ItemRelativePosition itemRelativePosition = (ItemRelativePosition)a1;
		ProductCardViewData productCardViewData = (ProductCardViewData)a2;
		// The labels "position" and "product" accompany the two values in productKey; the
		// resulting string is forwarded as is.
		String string = ProductTrackingIdProvider.productKey(itemRelativePosition, "position", productCardViewData, "product");
		presenter.openProduct(itemRelativePosition, productCardViewData, string);
		return Unit.INSTANCE;
	}
}
