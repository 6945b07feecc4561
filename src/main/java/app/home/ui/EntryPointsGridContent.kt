package app.home.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.entrypoint.EntryPointPayload
import app.entrypoint.EntryPointViewData
import app.entrypoint.QuickOptionsViewData
import app.label.text.RawString
import app.label.text.UiText

/**
 * The overview's grid (written from its caller, entryPointsSection; the class stands nowhere in the tree): the
 * options row across the whole width (left out when there are none), the top entry points, then each group that has
 * entry points under its title, the title across the whole width. Payloads name the list an entry point is in: its
 * group's title, the top ones "entry-points".
 */
class EntryPointsGridContent(
    private val topEntryPoints: List<EntryPointViewData>,
    private val onEntryPointClick: (EntryPointPayload) -> Unit,
    private val options: List<QuickOptionsViewData>,
    private val entryPoints: Map<UiText, List<EntryPointViewData>>,
    private val onEntryPointImpression: (EntryPointPayload) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        val fullWidth: (androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope) -> GridItemSpan =
            { GridItemSpan(it.maxLineSpan) }
        if (options.isNotEmpty()) {
            val row = QuickOptionsRowItem(options, onEntryPointClick, onEntryPointImpression)
            grid.item(span = { fullWidth(this) }) { row(this) }
        }
        section(grid, topEntryPoints, TOP_LIST)
        for ((title, entries) in entryPoints) {
            if (entries.isEmpty()) continue
            val label = LabelTextItem(title)
            grid.item(span = { fullWidth(this) }) { label(this) }
            section(grid, entries, title)
        }
    }

    private fun section(grid: LazyGridScope, entries: List<EntryPointViewData>, title: UiText) {
        val card = EntryPointItemContent(entries, title, onEntryPointImpression, onEntryPointClick)
        grid.items(
            count = entries.size,
            contentType = EntryKeyLookup(entries),
            itemContent = { index -> card(this, index) },
        )
    }

    private companion object {
        val TOP_LIST = RawString("entry-points")
    }
}
