/*
 * Add-to-cart handler for a product card. From the card's relative position and view data it
 * derives a product key, asks the ProductSearchViewModel to add the product, and then hides the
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

public final class PositionProductLambda1
implements Function2 {
	public final ProductSearchViewModel presenter;
	public final FocusController viewState;

	/**
	 * Callers pass the FocusController first and the view model second.
	 */
	public PositionProductLambda1(FocusController viewState, ProductSearchViewModel presenter) {
		this.presenter = presenter;
		this.viewState = viewState;
	}

	@Override
	public final Object invoke(Object a1, Object a2) {
		ItemRelativePosition itemRelativePosition = (ItemRelativePosition)a1;
		ProductCardViewData productCardViewData = (ProductCardViewData)a2;
		String string = ProductTrackingIdProvider.productKey(itemRelativePosition, "position", productCardViewData, "product");
		presenter.addToCart(itemRelativePosition, productCardViewData, string);
		// Runs after addToCart returns, so focus stays visible if that call throws.
		viewState.setFocusVisible(false);
		return Unit.INSTANCE;
	}
}
