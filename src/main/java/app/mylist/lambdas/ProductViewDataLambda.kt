/*
 * Handles a product item click for the adapter: the presenter is told first, then the product's
 * details go to the optional item-click listener, which is skipped when null.
 */
package app.mylist.lambdas

import app.model.basket.ProductCardViewData
import app.model.basket.details
import app.swipe.ItemRelativePosition
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter

internal class ProductViewDataLambda(@JvmField val adapter: ProductCollectionAdapter) : (Any, Any) -> Any {
	override fun invoke(p1: Any, p2: Any): Any {
		val position = p1 as ItemRelativePosition
		val viewData = p2 as ProductCardViewData
		this.adapter.productCollectionPresenter.onProductItemClicked(position, viewData, viewData.listName)
		adapter.onItemClicked?.invoke(viewData.details)
		return Unit
	}
}
