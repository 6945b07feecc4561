/*
 * Builds lazy grid content in a fixed order. A full-width lane row comes first, then, when headers
 * exist, a spacer and a quick-options row. After that, each group gets a full-width title, its
 * items, and a full-width bottom spacer, in the map's iteration order. Clicks and events go to the
 * two constructor callbacks.
 */
package app.home.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import app.entrypoint.LaneViewData
import app.label.text.UiText

internal class LaneGridContent(
    private val lanes: List<LaneViewData>,
    private val onLaneClick: (LaneClickEvent) -> Unit,
    private val headers: List<EntryPointHeaderItem>,
    private val groups: Map<UiText, List<EntryPointSectionItem>>,
    private val onEvent: (SectionEvent) -> Unit,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // maxLineSpan is the column count of the line, so any item given this span fills a whole
        // row.
        val fillMaxLineSpan: LazyGridItemSpanScope.() -> GridItemSpan = { GridItemSpan(maxLineSpan) }

        scope.item(span = fillMaxLineSpan) {
            LaneRow(lanes = lanes, onLaneClick = onLaneClick)
        }

        if (headers.isNotEmpty()) {
            // This spacer gets no span, so it takes a single cell rather than the full row.
            scope.item(content = LaneComposables.topSpacer)
            scope.item(span = fillMaxLineSpan) {
                EntryPointSections.quickOptionsRow(items = headers, onClick = onLaneClick, onEvent = onEvent)
            }
        }

        groups.forEach { (title, groupItems) ->
            scope.item(span = fillMaxLineSpan) {
                EntryPointSections.sectionTitle(title = title)
            }

            // Items use the default one-cell span and flow across the columns, and each one also
            // receives its group's title.
            scope.items(groupItems) { item ->
                EntryPointSections.actionRow(
                    item = item,
                    title = title,
                    onEvent = onEvent,
                    onClick = onLaneClick,
                )
            }

            scope.item(span = fillMaxLineSpan, content = LaneComposables.bottomSpacer)
        }
    }
}
