/*
 * Handles a minus click on a product card: arity 0 tells the adapter's presenter and then the
 * optional onObvaBexDeleted listener, and any other value sends a minus-icon event to the home
 * event listener.
 */
package app.mylist.lambdas

import app.home2.HomeEventListener
import app.home2.ProductCardEvent
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter

internal class ProductClickLambda(@JvmField val owner: Any, @JvmField val arity: Int) : (Any, Any) -> Any {
	override fun invoke(p1: Any, p2: Any): Any {
		val position = p1 as ItemRelativePosition
		val product = p2 as ProductCardViewData
		when (arity) {
			0 -> (this.owner as ProductCollectionAdapter).apply {
				productCollectionPresenter.onProductMinusClicked(position, product, product.listName)

				// Gets the same position, product and list name, after the presenter; skipped when
				// the listener is null.
				onObvaBexDeleted?.invoke(position, product, product.listName)
			}
			else -> (this.owner as HomeEventListener).onProductCardEvent(ProductCardEvent.OnMinusIconClick(product, position))
		}
		return Unit
	}
}
