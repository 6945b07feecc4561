/*
 * Adapts StampListItem to the paging grid: it draws each item with StampItem and keys rows by
 * uniqueId.
 */
package app.hilt.fragments

import androidx.compose.runtime.Composable
import app.compose.internal.PagingItemAdapter
import app.stamps.viewdata.StampListItem
import app.windowsize.ScreenSize
import kotlin.reflect.KClass

class StampItemProvider(itemClass: KClass<StampListItem>) : PagingItemAdapter<StampListItem>(itemClass) {
    @Composable
    override fun renderItem(item: StampListItem, index: Int, screenSize: ScreenSize) {
        StampItem(item)
    }

    /**
     * The uniqueId gives each row a key that holds steady as pages are appended, so the key does
     * not depend on the index.
     */
    override fun getKey(index: Int, item: StampListItem): Any {
        return item.uniqueId
    }
}
