/*
 * Shows one page per day of time slots in a horizontal pager that starts at the selected index and
 * follows it. A launched effect passes the pager state, plus updated-state holders for the items
 * and two callbacks, to TimeSlotsPagerEffect, which reports every current-page change. Each page
 * renders ArticleContent with a nested scroll connection tied to the shared collapse holder.
 */
package app.slot.timeslots

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import app.slot.SlotId
import app.slots2.DaySlots
import app.slots2.DayViewData
import app.design.utils.DrawerNestedScrollConnection
import app.design.utils.NestedScrollHolder

@Composable
fun TimeSlotsPager(
    items: List<DaySlots>,
    selectedSlotIndex: Int,
    onCurrentPageChanged: (Int) -> Unit,
    nestedCollapseState: NestedScrollHolder,
    onSynoVexPromoClickListener: () -> Unit,
    onSynoVexPromoShown: () -> Unit,
    onShowFullSlotsClickListener: (DayViewData) -> Unit,
    onSlotSelected: (SlotId) -> Unit,
    onSlotsShowForDay: (DayViewData) -> Unit,
    modifier: Modifier = Modifier
) {
    // The page count is read lazily from items.size, so the pager tracks list size changes;
    // selectedSlotIndex only sets the first page here.
    val pagerState = rememberPagerState(selectedSlotIndex) {
        items.size
    }

    // scroll to the selected page whenever it changes
    LaunchedEffect(selectedSlotIndex) {
        pagerState.scrollToPage(selectedSlotIndex)
    }

    // rememberUpdatedState lets the long-running effect below read the latest items and callbacks
    // without restarting when they change.
    val itemsState = rememberUpdatedState(items)
    val onSlotsShowForDayState = rememberUpdatedState(onSlotsShowForDay)
    val onCurrentPageChangedState = rememberUpdatedState(onCurrentPageChanged)

    // This effect is keyed on pagerState, so the collection runs once for the pager's lifetime
    // instead of restarting on every recomposition.
    LaunchedEffect(pagerState) {
        TimeSlotsPagerEffect(
            pagerState = pagerState,
            items = itemsState,
            onSlotsShowForDay = onSlotsShowForDayState,
            onCurrentPageChanged = onCurrentPageChangedState
        )
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize()
    ) { page ->
        ArticleContent(
            item = items[page],
            onSynoVexPromoClickListener = onSynoVexPromoClickListener,
            onSynoVexPromoShown = onSynoVexPromoShown,
            onShowFullSlotsClickListener = onShowFullSlotsClickListener,
            onSlotSelected = onSlotSelected,
            modifier = Modifier.nestedScroll(DrawerNestedScrollConnection(nestedCollapseState))
        )
    }
}
