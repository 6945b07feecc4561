/*
 * Fills a LazyListScope with one row per entry in DaySlots.slots. Each row is drawn by
 * TimeSlotsListItem with the whole list, its index and the shared callbacks.
 */
package app.slot.timeslots

import androidx.compose.foundation.lazy.LazyListScope
import app.slots2.DayViewData
import app.slots2.DaySlots

internal class TimeSlotsListContent(
    private val state: DaySlots,
    private val onItemClick: (SlotListItem) -> Unit,
    private val onSlotSelected: (DayViewData) -> Unit,
    private val onRetry: () -> Unit,
): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = with(state) {
        // With key null, rows are identified by position, and contentType is derived from each
        // item's slotItemType.
        scope.items(
            count = slots.size,
            key = null,
            contentType = IndexedItemMapper({ it.slotItemType }, slots),
            itemContent = { index ->
                TimeSlotsListItem(
                    items = slots,
                    index = index,
                    onItemClick = onItemClick,
                    onSlotSelected = onSlotSelected,
                    state = state,
                    onRetry = onRetry,
                )
            },
        )
    }
}
