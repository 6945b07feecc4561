/*
 * Handles a plus click on a product card: arity 0 routes it to the adapter's presenter with the
 * product's list name, and any other value sends a plus-icon event to the home event listener.
 */
package app.mylist.lambdas

import app.home2.HomeEventListener
import app.home2.ProductCardEvent
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter

internal class PositionProductLambda(@JvmField val owner: Any, @JvmField val arity: Int) : (Any, Any) -> Any {
	override fun invoke(p1: Any, p2: Any): Any {
		// Both branches take position then product, so the casts run before dispatch.
		val position = p1 as ItemRelativePosition
		val product = p2 as ProductCardViewData
		when (arity) {
			0 -> (this.owner as ProductCollectionAdapter).productCollectionPresenter.onProductPlusClicked(position, product, product.listName)
			else -> (this.owner as HomeEventListener).onProductCardEvent(ProductCardEvent.OnPlusIconClick(product, position))
		}
		return Unit
	}
}
