/*
 * Quantity-increase handler for a product card. It derives a product key from the card's relative
 * position and view data, calls ProductSearchViewModel.increaseQuantity with them, and afterwards
 * hides the focus indicator.
 */
package app.discount.callbacks;

import app.focus.FocusController;
import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.productsearch3.ProductSearchViewModel;
import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PositionProductLambda2
implements Function2 {
	public final ProductSearchViewModel presenter;
	public final FocusController viewState;

	/**
	 * The FocusController comes first in the constructor and the view model second, the reverse of
	 * the field order.
	 */
	public PositionProductLambda2(FocusController viewState, ProductSearchViewModel presenter) {
		this.presenter = presenter;
		this.viewState = viewState;
	}

	@Override
	public final Object invoke(Object a1, Object a2) {
		ItemRelativePosition itemRelativePosition = (ItemRelativePosition)a1;
		ProductCardViewData productCardViewData = (ProductCardViewData)a2;
		String string = ProductTrackingIdProvider.productKey(itemRelativePosition, "position", productCardViewData, "product");
		presenter.increaseQuantity(itemRelativePosition, productCardViewData, string);
		// Runs only after increaseQuantity returns, so focus stays visible if that call throws.
		viewState.setFocusVisible(false);
		return Unit.INSTANCE;
	}
}
