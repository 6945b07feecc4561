/*
 * Handles a product card click: arity 0 notifies the adapter's presenter and then the optional
 * onObvaBexChanged listener, and any other value sends a bonus card click event to the home event
 * listener.
 */
package app.mylist.lambdas

import app.home2.BonusEvent
import app.home2.HomeEventListener
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter

internal class ProductPositionLambda(@JvmField val owner: Any, @JvmField val arity: Int) : (Any, Any) -> Any {
	override fun invoke(p1: Any, p2: Any): Any {
		val position = p1 as ItemRelativePosition
		when (arity) {
			0 -> {
				val item = p2 as ProductCardViewData
				(this.owner as ProductCollectionAdapter).apply {
					productCollectionPresenter.onProductCardClicked(position, item, item.listName)

					onObvaBexChanged?.invoke(position, item, item.listName)
				}
			}
			else -> {
				// Here the second argument must be LargeProductCardViewData, whereas branch 0
				// requires ProductCardViewData.
				val product = p2 as LargeProductCardViewData
				(this.owner as HomeEventListener).onBonusEvent(BonusEvent.OnProductCardClick(product, position))
			}
		}
		return Unit
	}
}
