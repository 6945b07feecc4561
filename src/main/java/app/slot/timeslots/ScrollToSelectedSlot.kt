/*
 * Suspends while the lazy list animates to the day's selected slot index.
 */
package app.slot.timeslots

import androidx.compose.foundation.lazy.LazyListState
import app.slots2.DaySlots

internal suspend fun scrollToSelectedSlot(
    listState: LazyListState,
    state: DaySlots,
) {
    listState.animateScrollToItem(state.selectedSlotIndex)
}
