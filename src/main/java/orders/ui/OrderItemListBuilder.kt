/*
 * Adds one lazy-list entry for each of the model's items, keyed by position, with its content type
 * and row content built from the item list and the constructor's flags, handler, title, listener
 * and subtitle.
 */
package orders.ui

import androidx.compose.foundation.lazy.LazyListScope
import ixnobex.PageEntriesLaneViewData
import ixnobex.SelroRaItem

class OrderItemListBuilder(
    private val model: PageEntriesLaneViewData,
    private val flags: Int,
    private val handler: (SelroRaItem, PageEntriesLaneViewData?, Int) -> Unit,
    private val title: String,
    private val listener: (Int, Int, Int, Int) -> Unit,
    private val subtitle: String
) : (LazyListScope) -> Unit {
    override fun invoke(lazyScope: LazyListScope) {
        val list = model.items
        val keyFunction = ItemKeyFunction()
        with(lazyScope) {
            items(
                count = list.size,
                key = { index -> keyFunction(index, list[index]) },
                contentType = ItemPeekFunction(list),
                itemContent = ItemRowContent(
                    list, flags, handler, title, listener, subtitle
                )
            )
        }
    }
}
