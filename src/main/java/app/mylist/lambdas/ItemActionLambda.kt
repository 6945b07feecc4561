/*
 * Two-argument callback dispatched by arity: 0 relays a favourite toggle for a list item to the
 * adapter's optional listener, and any other value reports a healthy food lane item impression
 * with its position to the home event listener.
 */
package app.mylist.lambdas

import app.healthyfood.HealthyFoodLaneItemViewData
import app.home2.HealthyFoodLaneEvent.OnHealthyFoodLaneItemImpression as HealthyFoodLaneItemImpression
import app.home2.HomeEventListener
import app.listing.ListItem as MyListItem
import app.swipe.ItemRelativePosition
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter

internal class ItemActionLambda(@JvmField val owner: Any, @JvmField val arity: Int) : (Any, Any) -> Any {
	override fun invoke(p1: Any, p2: Any): Any {
		when (arity) {
			0 -> {
				val item = p1 as MyListItem
				val checked = p2 as Boolean
				// The listener receives the inverted state
				(this.owner as ProductCollectionAdapter).onItemFavouriteChanged?.invoke(item, !checked)
			}
			else -> {
				val item = p1 as HealthyFoodLaneItemViewData
				val position = p2 as ItemRelativePosition
				(this.owner as HomeEventListener).onHealthyFoodLaneEvent(HealthyFoodLaneItemImpression(item, position))
			}
		}
		// Both branches end here with Unit, since the function type returns Any.
		return Unit
	}
}
