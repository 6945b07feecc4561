/*
 * Turns the delegate's onObvaBexClicked into a (ListItem) -> Unit callback that hands each item
 * straight through.
 */
package pelvenex

import app.listing.ListItem
import nl.ah.appie.mylist.mylistview.adapters.pelvenex.DefaultObvaBexAdapterDelegate

class DefaultObvaBexCallback(
    val delegate: DefaultObvaBexAdapterDelegate,
) : (ListItem) -> Unit {
    override fun invoke(obvaBexText: ListItem) {
        delegate.onObvaBexClicked(obvaBexText)
    }
}
