package app.slot.timeslots

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.slot.SlotId
import app.slots2.DaySlots
import app.slots2.DayViewData
import app.slots2.Slot2
import com.google.android.gms.internal.pal.C7_2

/**
 * One day's page of [TimeSlotsPager]: the day's rows as the view model built them (SlotListItem), opened at the
 * chosen slot. Written for the pager; the tree's own day list (TimeSlotsList) reads
 * another version of the rows.
 */
@Composable
fun ArticleContent(
    item: DaySlots,
    onSynoVexPromoClickListener: () -> Unit,
    onSynoVexPromoShown: () -> Unit,
    onShowFullSlotsClickListener: (DayViewData) -> Unit,
    onSlotSelected: (SlotId) -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    LaunchedEffect(item.selectedSlotIndex) {
        if (item.selectedSlotIndex in item.slots.indices) listState.scrollToItem(item.selectedSlotIndex)
    }
    // The promo counts as shown when the day's rows hold it.
    if (item.slots.any { it is SlotListItem.SynoVexPromo }) {
        LaunchedEffect(item.day.date) { onSynoVexPromoShown() }
    }
    val horizontal = Modifier.padding(horizontal = C7_2.a())
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize().then(modifier),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(item.slots) { _, row ->
            when (row) {
                is SlotListItem.TimeSlot -> TimeSlot(row.viewData, { onSlotSelected(row.viewData.slotId) }, horizontal)
                is SlotListItem.NudgedSlots -> DeliveryNudge(row.title, row.tooltip, row.slots, onSlotSelected, horizontal)
                is SlotListItem.FullSlots -> ShowMelvoNix(row.isCollapsed, { onShowFullSlotsClickListener(item.day) }, horizontal)
                SlotListItem.SynoVexPromo -> BundlePromoBanner(horizontal, onClick = onSynoVexPromoClickListener)
                SlotListItem.PriceSeparator -> PriceSeparator(horizontal)
                SlotListItem.LowestPrice -> LowestPriceCard(horizontal)
                SlotListItem.NoAvailableSlots -> NoAvailableSlotsView(horizontal)
                SlotListItem.ChooseAnotherMoment -> ChooseAnotherMoment(horizontal)
            }
        }
    }
}

/** Whether a tap on this slot can choose it: slots that can't be booked are shown only. */
internal val Slot2.isChoosable: Boolean get() = this is Slot2.AvailableSlot
