/*
 * Two-argument callback with three roles chosen by arity: 0 relays a list item's checked state to
 * the adapter, 1 sends a marketing carousel click to the home event listener, and any other value
 * checks a recipe ingredient's id.
 */
package app.mylist.lambdas

import ixnobex.SelroRaItem
import app.home2.HomeEventListener
import app.home2.MarketingCarouselEvent
import app.listing.ListItem
import app.model.RecipeIngredientModel
import app.swipe.ItemRelativePosition
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter

internal class ShoppableLambda(@JvmField val owner: Any, @JvmField val arity: Int) : (Any, Any) -> Any {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any, p2: Any): Any = when (arity) {
		0 -> {
			val shoppable = p1 as ListItem
			val checked = p2 as Boolean
			(this.owner as ProductCollectionAdapter).onItemCheckedChanged?.invoke(shoppable, checked)
			Unit
		}
		1 -> {
			val item = p1 as SelroRaItem
			val position = p2 as ItemRelativePosition
			(this.owner as HomeEventListener).onMarketingCarouselEvent(MarketingCarouselEvent.OnMarketingCarouselItemClicked(item, position))
			Unit
		}
		else -> {
			val index = p1 as Int
			val ingredientModel = p2 as RecipeIngredientModel
			// Pairs the index with whether the ingredient's id (0 when absent) is among the owner's ids
			val found = (this.owner as List<Long>).any { it == (ingredientModel.id ?: 0L) }
			// For example index 3 with ingredient id 42 and owner list [7, 42] yields (3, true); a
			// null id matches only an owner entry of 0.
			index to found
		}
	}
}
