/*
 * Remove-from-cart handler for a product card. It builds a product key from the card's relative
 * position and view data, passes them to ProductSearchViewModel.removeFromCart, then hides the
 * focus indicator.
 */
package app.discount.callbacks;

import app.focus.FocusController;
import app.model.basket.ProductCardViewData;
import app.offers.mapper.ProductTrackingIdProvider;
import app.productsearch3.ProductSearchViewModel;
import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PositionProductLambda3
implements Function2 {
	public final ProductSearchViewModel presenter;
	public final FocusController viewState;

	/**
	 * The constructor takes the FocusController before the view model.
	 */
	public PositionProductLambda3(FocusController viewState, ProductSearchViewModel presenter) {
		this.presenter = presenter;
		this.viewState = viewState;
	}

	@Override
	public final Object invoke(Object a1, Object a2) {
		ItemRelativePosition itemRelativePosition = (ItemRelativePosition)a1;
		ProductCardViewData productCardViewData = (ProductCardViewData)a2;
		String string = ProductTrackingIdProvider.productKey(itemRelativePosition, "position", productCardViewData, "product");
		presenter.removeFromCart(itemRelativePosition, productCardViewData, string);
		// Hiding focus follows the removal call; if removeFromCart throws, focus stays as it was.
		viewState.setFocusVisible(false);
		return Unit.INSTANCE;
	}
}
