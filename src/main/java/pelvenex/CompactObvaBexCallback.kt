/*
 * Passes a list item to the delegate's onZalvoLor with the bound note's crossed-off state negated,
 * read at call time: a crossed-off note gives false.
 */
package pelvenex

import app.listing.ListItem
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import nl.ah.appie.mylist.mylistview.adapters.pelvenex.DefaultObvaBexAdapterDelegate

class CompactObvaBexCallback(
    val itemBinding: MyListListItems.DefaultObvaBexItem,
    val defaultDelegate: DefaultObvaBexAdapterDelegate,
) : (ListItem) -> Unit {
    override fun invoke(obvaBexText: ListItem) {
        defaultDelegate.onZalvoLor(obvaBexText, !itemBinding.viewData.note.isCrossedOff)
    }
}
