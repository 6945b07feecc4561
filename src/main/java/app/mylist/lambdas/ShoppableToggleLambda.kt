/*
 * Forwards a list item and its checked state unchanged to the adapter's optional checked-change
 * listener, doing nothing when it is unset.
 */
package app.mylist.lambdas

import app.listing.ListItem
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter

internal class ShoppableToggleLambda(@JvmField val adapter: ProductCollectionAdapter) : (Any, Any) -> Any {
	override fun invoke(p1: Any, p2: Any): Any {
		val shoppable = p1 as ListItem
		val checked = p2 as Boolean
		adapter.onItemCheckedChanged?.invoke(shoppable, checked)
		return Unit
	}
}
