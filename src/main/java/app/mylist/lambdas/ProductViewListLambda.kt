/*
 * Handles a product card click for the adapter: the presenter is notified first, then the optional
 * onObvaBexChanged listener gets the same position, product and list name.
 */
package app.mylist.lambdas

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter

internal class ProductViewListLambda(@JvmField val adapter: ProductCollectionAdapter) : (Any, Any) -> Any {
	override fun invoke(p1: Any, p2: Any): Any {
		val position = p1 as ItemRelativePosition
		val item = p2 as ProductCardViewData
		this.adapter.productCollectionPresenter.onProductCardClicked(position, item, item.listName)
		adapter.onObvaBexChanged?.invoke(position, item, item.listName)
		return Unit
	}
}
