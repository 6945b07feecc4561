package app.mylist.lambdas

import app.listing.ListItem
import nl.ah.appie.model.list.ListLine

/**
 * Provides access to a [ListLine] of shoppable items.
 */
interface ListLineSource {
	/**
	 * Elements may be any ListItem subtype, so this is read-only with respect to item types.
	 */
	val listLine: ListLine<out ListItem>
}
