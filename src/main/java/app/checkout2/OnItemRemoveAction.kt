/*
 * A no-argument callback that reports a recommended-product click for the captured item.
 * ItemCardContent uses it for info clicks.
 */
package app.checkout2

import list.item.ProductListItemListener
import list.item.RecommendedProductListItem

internal class OnItemRemoveAction(
	private val handler: ProductListItemListener,
	private val item: RecommendedProductListItem,
) : () -> Unit {
	override fun invoke() {
		handler.onRecommendedProductClick(
			item = item,
		)
	}
}
