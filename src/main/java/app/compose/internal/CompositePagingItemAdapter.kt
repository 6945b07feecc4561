/*
 * Hands each paged item to the first adapter in the vararg list whose itemType accepts it; span,
 * rendering and key each look the adapter up again, so all three come from the same adapter. Order
 * matters: an adapter for a supertype listed first takes the items of a later subtype adapter.
 */
package app.compose.internal

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composable
import app.windowsize.ScreenSize

/**
 * One adapter over several: each item is rendered, keyed and spanned by the first adapter whose item type it is.
 */
class CompositePagingItemAdapter(private vararg val adapters: PagingItemAdapter<*>) : PagingItemAdapter<Any>(Any::class) {

    /**
     * An item no adapter accepts throws an IllegalStateException with its class name; the
     * unchecked cast holds because the adapter was picked by isInstance on this item.
     */
    @Suppress("UNCHECKED_CAST")
    private fun adapterFor(item: Any): PagingItemAdapter<Any> =
        (adapters.firstOrNull { it.itemType.isInstance(item) }
            ?: error("No adapter for ${item::class.java.name}")) as PagingItemAdapter<Any>

    override fun createItemContent(item: Any): LazyGridItemSpanScope.(Any) -> GridItemSpan =
        adapterFor(item).createItemContent(item)

    @Composable
    override fun renderItem(item: Any, index: Int, screenSize: ScreenSize) {
        adapterFor(item).renderItem(item, index, screenSize)
    }

    override fun getKey(index: Int, item: Any): Any = adapterFor(item).getKey(index, item)
}
