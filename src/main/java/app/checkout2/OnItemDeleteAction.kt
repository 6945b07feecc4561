/*
 * A no-argument callback that tells the listener to dismiss the captured recommended item.
 * ItemCardContent uses it for annotation clicks.
 */
package app.checkout2

import list.item.ProductListItemListener
import list.item.RecommendedProductListItem

internal class OnItemDeleteAction(
	private val handler: ProductListItemListener,
	private val item: RecommendedProductListItem,
) : () -> Unit {
	override fun invoke() {
		handler.onRecommendedProductDismiss(
			item = item,
		)
	}
}
