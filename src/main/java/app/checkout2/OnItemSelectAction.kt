/*
 * Reports a product list item click for the captured item at its analyticsPosition.
 * ItemCardContent passes it as the card's impression callback.
 */
package app.checkout2

import list.item.ProductListItemListener
import list.item.RecommendedProductListItem

internal class OnItemSelectAction(
	private val handler: ProductListItemListener,
	private val item: RecommendedProductListItem,
) : () -> Unit {
	override fun invoke() {
		handler.onProductListItemClick(
			position = item.analyticsPosition,
			item = item,
		)
	}
}
