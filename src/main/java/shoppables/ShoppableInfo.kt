package shoppables

import app.analytics.events3.ShoppableType
import app.checkout7.ObvaBexModel
import app.checkout7.Product2
import app.listing.ListItem

/**
 * What the list analytics report about a shoppable: its kind (a product, a note, or another list
 * item) and its title.
 */
object ShoppableInfo {
    fun typeOf(shoppable: ListItem): ShoppableType = when (shoppable) {
        is Product2 -> ShoppableType.PRODUCT
        is ObvaBexModel -> ShoppableType.NOTE
        else -> ShoppableType.UNKNOWN
    }

    fun title(shoppable: ListItem): String = shoppable.title
}
