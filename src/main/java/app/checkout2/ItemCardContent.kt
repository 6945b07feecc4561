/*
 * Draws a recommended product as a full-width BasketProductCardLayout and passes each card
 * callback to the ProductListItemListener through a small action object that holds the same
 * handler and item. The impression hook is keyed by the item's stable id and reports a list item
 * click. View-data changes report an impression, and annotation and info clicks report a dismiss
 * and a click.
 */
package app.checkout2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.basket.ui.BasketProductCardLayout
import app.util5.impression
import list.item.ProductListItemListener
import list.item.RecommendedProductListItem

internal class ItemCardContent(
	private val handler: ProductListItemListener,
	private val item: RecommendedProductListItem,
) {
	@Composable
	operator fun invoke() {
		BasketProductCardLayout(
			modifier = Modifier
				.fillMaxWidth()
				.impression(
					key = item.getStableId(),
					onImpression = OnItemSelectAction(
						handler = handler,
						item = item
					)
				),
			viewData = item.viewData,
			onItemChange = onClick(),
			// The counter: plus adds the recommendation, minus takes it out again.
			onAnnotationClick = onDelete(),
			onInfoClick = onRemove(),
		)
	}

	private fun onClick(): OnItemChangeAction {
		return OnItemChangeAction(
			handler = handler,
			item = item
		)
	}

	private fun onDelete(): OnItemDeleteAction {
		return OnItemDeleteAction(
			handler = handler,
			item = item
		)
	}

	private fun onRemove(): OnItemRemoveAction {
		return OnItemRemoveAction(
			handler = handler,
			item = item
		)
	}
}
