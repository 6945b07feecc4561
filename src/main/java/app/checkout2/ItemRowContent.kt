package app.checkout2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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
		CartItemRow(
			item = item,
			onPinClick = ItemPinHandler(
				handler = handler,
				item = item
			),
			onRemoveClick = ItemRemoveHandler(
				handler = handler,
				item = item
			),
			onShareClick = ItemShareHandler(
				handler = handler,
				item = item
			),
			modifier = Modifier.impression(
				stableId = item.stableId,
				onImpression = ItemOpenAction(
					handler = handler,
					item = item
				)
			),
		)
	}
}
