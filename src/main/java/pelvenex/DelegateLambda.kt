/*
 * Dispatches on kind: kind 0 gives a compact delegate a list item with its note's crossed-off flag
 * negated; any other kind maps the pager's current page through target into a layer value.
 */
package pelvenex

import platform.bridge.GraphicsLayerScope
import app.listing.ListItem
import nl.ah.appie.mylist.mylistview.adapters.MyListListItems
import nl.ah.appie.mylist.mylistview.adapters.pelvenex.CompactObvaBexAdapterDelegate
import pager.PagerState

class DelegateLambda(
    val kind: Int,
    val target: Any,
    val source: Any
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val item = arg as ListItem
                (target as CompactObvaBexAdapterDelegate).onZalvoLor(
                    item,
                    !(source as MyListListItems.CompatObvaBexItem).viewData.note.isCrossedOff
                )
            }
            else -> {
                val layer = arg as GraphicsLayerScope
                val pageIndex = (source as PagerState).currentPage()
                // Target must return a Number for the page index; a result of 2 passes 2.0f.
                layer.setLayerValue(((target as (Any?) -> Any?)(pageIndex) as Number).toFloat())
            }
        }
        return Unit
    }
}
