/*
 * Turns the card's view-data change callback into a recommended-product impression for the
 * captured item. The BasketProductCardViewData it receives is ignored.
 */
package app.checkout2

import app.model.basket.BasketProductCardViewData
import list.item.ProductListItemListener
import list.item.RecommendedProductListItem

internal class OnItemChangeAction(
	private val handler: ProductListItemListener,
	private val item: RecommendedProductListItem,
) : (BasketProductCardViewData) -> Unit {
	override fun invoke(
		it: BasketProductCardViewData,
	) {
		handler.onRecommendedProductImpression(
			item = item,
		)
	}
}
