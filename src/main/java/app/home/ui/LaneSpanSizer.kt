/*
 * Chooses how many grid columns an entry point item spans: empty placeholders and both card kinds
 * take two, and the other known kinds take one. Items of any other type are logged before falling
 * back to one column.
 */
package app.home.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.entrypoint.MyAhCardEntryPointViewData as CardEntryPointViewData
import app.entrypoint.EmptyEntryPointItem
import app.entrypoint.EntryPointItem
import app.entrypoint.EntryPointViewData
import app.entrypoint.MyAhCardExtendedEntryPointViewData as ExtendedCardEntryPointViewData
import app.entrypoint.DorviRelViewData
import logging.Logger as Logger2

class LaneSpanSizer : (LazyGridItemSpanScope, Int, EntryPointItem) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int, item: EntryPointItem): GridItemSpan {
        // Branches are tested top to bottom, so an item keeps the span of the first check it
        // matches; an EmptyEntryPointItem, for example, gets two columns before the
        // EntryPointViewData check is reached.
        return when (item) {
            is EmptyEntryPointItem -> {
                GridItemSpan(2)
            }
            is DorviRelViewData -> GridItemSpan(1)
            is EntryPointViewData -> {
                when (item) {
                    is CardEntryPointViewData -> GridItemSpan(2)
                    is ExtendedCardEntryPointViewData -> GridItemSpan(2)
                    else -> GridItemSpan(1)
                }
            }
            else -> {
                // Fallback to minimum span for unknown items
                Logger2.log("Unknown view type, falling back to span count: 1")
                GridItemSpan(1)
            }
        }
    }
}
