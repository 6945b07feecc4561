/*
 * Supplies lazy-list content that emits one lane item per list entry, in list order, all sharing
 * the same click and event callbacks.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.entrypoint.LaneViewData

internal class LaneRowContent(
    private val items: List<LaneViewData>,
    private val onLaneClick: (LaneClickEvent) -> Unit,
    private val onEvent: (SectionEvent) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.items(items) { item ->
            EntryPointSections.laneItem(
                lane = item,
                onLaneClick = onLaneClick,
                onEvent = onEvent,
            )
        }
    }
}
