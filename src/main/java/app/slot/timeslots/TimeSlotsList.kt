/*
 * Shows one day's slots in a lazy column and reports when the promo row is on screen. Row content
 * comes from TimeSlotsListContent, while an effect keyed on the list state watches the visible
 * items and calls the latest onSynoVexPromoShown.
 */
package app.slot.timeslots

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement

@Composable
internal fun TimeSlotsList(
    daySlots: DaySlots,
    onSynoVexPromoClickListener: () -> Unit,
    onSynoVexPromoShown: () -> Unit,
    onShowFullSlotsClickListener: (DaySlots) -> Unit,
    onSlotSelected: (Slot) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
) {
    val items = daySlots.selectedSlotIndex
    // Keyed on selectedSlotIndex, so ScrollToSelectedSlot is cancelled and restarted each time the
    // selection changes.
    LaunchedEffect(items) { app.slot.timeslots.ScrollToSelectedSlot(daySlots) }

    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.medium),
    ) {
        TimeSlotsListContent(
            daySlots,
            onSlotSelected,
            onShowFullSlotsClickListener,
            onSynoVexPromoClickListener
        ).invoke(this)
    }

    // Lets the running effect call the newest callback without restarting when the caller passes a
    // new lambda.
    val currentOnSynoVexPromoShown = rememberUpdatedState(onSynoVexPromoShown)
    LaunchedEffect(listState) {
        TimeSlotsListEffect(
            listState,
            currentOnSynoVexPromoShown
        )
    }
}
