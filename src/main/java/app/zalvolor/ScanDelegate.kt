/*
 * Contract for closeable scan handlers that can hold or drop a chosen list item.
 */
package app.zalvolor

import app.listing.ListItem
import java.io.Closeable

interface ScanDelegate : Closeable {
    fun setShoppable(shoppable: ListItem)
    fun clearShoppable()
}
