/*
 * Forwards a clicked banner item to the adapter's optional section header listener, doing nothing
 * when that listener is unset.
 */
package app.mylist.lambdas

import nl.ah.appie.mylist.mylistview.adapters.MyListListItems.BannerItem
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter

internal class ListItemLambda(@JvmField val adapter: ProductCollectionAdapter) : (Any) -> Any {
	override fun invoke(p1: Any): Any {
		val item = p1 as BannerItem
		adapter.onSectionHeaderClicked?.invoke(item)
		return Unit
	}
}
