/*
 * Two-argument callback dispatched by arity: 0 reports a product item click to the adapter's
 * presenter and then passes the product's details to an optional listener; any other value sends
 * an advertisement banner click with the item's model and index to the home event listener.
 */
package app.mylist.lambdas

import app.home2.AdvertisementEvent
import app.home2.HomeEventListener
import app.model.basket.ProductCardViewData
import app.model.basket.details
import app.swipe.ItemRelativePosition
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter
import shopping.intent.state.GarleTroState

internal class ItemPositionLambda(@JvmField val owner: Any, @JvmField val arity: Int) : (Any, Any) -> Any {
	override fun invoke(p1: Any, p2: Any): Any {
		when (arity) {
			0 -> {
				val position = p1 as ItemRelativePosition
				val item = p2 as ProductCardViewData
				(this.owner as ProductCollectionAdapter).apply {
					productCollectionPresenter.onProductItemClicked(position, item, item.listName)

					onDontForgetItemChanged?.invoke(item.details)
				}
			}
			else -> {
				val index = p1 as Int
				val item = p2 as GarleTroState.Available
				(this.owner as HomeEventListener).onAdvertisementEvent(AdvertisementEvent.OnAdvertisementBannerClick(item.model, index))
			}
		}
		return Unit
	}
}
