/*
 * Adapts a span function that takes index and item to the grid's span callback: it fetches
 * items[index] and runs the function with the grid's span scope as its receiver.
 */
package app.home.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.entrypoint.EntryPointItem

class ItemSpanLambda(
    private val itemSpan: LazyGridItemSpanScope.(index: Int, item: EntryPointItem) -> GridItemSpan,
    private val items: List<EntryPointItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        val item = items[index]
        return scope.itemSpan(index, item)
    }
}
