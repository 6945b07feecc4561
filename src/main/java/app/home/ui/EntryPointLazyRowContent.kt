/*
 * Supplies a LazyRow's content as one item per entry, with no keys, so items are keyed by
 * position. A content type lookup yields null for every position, and EntryPointRowItemContent
 * draws each item.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.entrypoint.EntryPointPayload
import app.entrypoint.EntryPointViewData

class EntryPointLazyRowContent(
    private val entries: List<EntryPointViewData>,
    private val onEntryClick: (EntryPointPayload) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.items(
            entries.size,
            key = null,
            contentType = LazyRowKeyLookup(entries),
            itemContent = EntryPointRowItemContent(entries, onEntryClick),
        )
    }
}
