/*
 * Suspends while observing the pager's current page, including the first value, and on each change
 * reports the shown day and then the page index.
 */
package app.slot.timeslots

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.slots2.DaySlots
import app.slots2.DayViewData

internal suspend fun TimeSlotsPagerEffect(
    pagerState: PagerState,
    items: State<List<DaySlots>>,
    onSlotsShowForDay: State<(DayViewData) -> Unit>,
    onCurrentPageChanged: State<(Int) -> Unit>
) {
    snapshotFlow { pagerState.currentPage }
        .collect { selectedPage ->
            items.value.getOrNull(selectedPage)?.day?.let { shownDay ->
                onSlotsShowForDay.value(shownDay)
            }
            onCurrentPageChanged.value(selectedPage)
        }
}
