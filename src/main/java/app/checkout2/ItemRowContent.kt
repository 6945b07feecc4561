package app.checkout2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.basket.ui.BasketProductCardLayout
import app.util5.impression
import list.item.MissingBonusProductListItem
import list.item.ProductListItemListener

/**
 * Binds one missing-bonus item to its listener so each row action and the impression callback
 * report that same item.
 */
internal class ItemRowContent(
	private val handler: ProductListItemListener,
	private val item: MissingBonusProductListItem,
) {
	@Composable
	operator fun invoke() {
		// The missing-bonus product's card (its row of the decompiled CartItemRow stands nowhere in this shape):
		// a tap opens the offer group, the counter adds or removes the product.
		BasketProductCardLayout(
			modifier = Modifier.impression(
				key = item.getStableId(),
				onImpression = ItemOpenAction(
					presenter = handler,
					item = item
				)
			),
			viewData = item.viewData,
			onItemChange = { ItemShareHandler(presenter = handler, item = item)(item) },
			onAnnotationClick = { ItemPinHandler(presenter = handler, item = item)(item) },
			onInfoClick = { ItemRemoveHandler(presenter = handler, item = item)(item) },
		)
	}
}
