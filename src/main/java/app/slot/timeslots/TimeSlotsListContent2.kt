/*
 * Draws one row of the time-slot list by choosing a composable from the type of the item at the
 * given index. Slot, nudge, full-slots and promo rows forward their clicks to the matching
 * callbacks. Full-slots clicks receive the whole daySlots. The remaining rows take no callbacks
 * and differ only in padding.
 */
package app.slot.timeslots

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.google.android.gms.internal.pal.C7_2

@Composable
internal fun LazyItemScope.TimeSlotsListContent2(
    index: Int,
    items: List<SlotListItem>,
    onSlotSelected: (Slot) -> Unit,
    onShowFullSlotsClickListener: (DaySlots) -> Unit,
    daySlots: DaySlots,
    onSynoVexPromoClickListener: () -> Unit,
) {
    // items[index] throws IndexOutOfBoundsException when index falls outside the list.
    when (val listItem = items[index]) {
        is SlotListItem.TimeSlotItem -> {
            // The click lambda captures this row's slot, so onSlotSelected receives exactly the
            // slot the row shows.
            TimeSlot(
                listItem.slot,
                { onSlotSelected(listItem.slot) },
                Modifier.padding(horizontal = C7_2.a()),
                RoundedCornerShape(LocalCornerRadius.current.medium)
            )
        }

        is SlotListItem.NudgedSlotsItem -> {
            // onSlotSelected is handed over unchanged, so the nudge itself decides which of its
            // slots to report.
            DeliveryNudge(
                listItem.slots,
                listItem.futureAvailabilityText,
                listItem.shadowImageLink,
                onSlotSelected,
                Modifier.padding(horizontal = nudgeHorizontalPadding())
            )
        }

        is SlotListItem.FullSlotsItem ->
            ShowMelvoNix(
                isCollapsed = listItem.isCollapsed,
                onClick = { onShowFullSlotsClickListener(daySlots) },
                modifier = Modifier.padding(
                    horizontal = C7_2.a(),
                    vertical = LocalSpacing.current.small
                )
            )

        is SlotListItem.SynoVexPromoItem ->
            BundlePromoBanner(
                Modifier.padding(horizontal = C7_2.a()),
                onClick = onSynoVexPromoClickListener
            )

        // common, boring items
        SlotListItem.ChooseAnotherMomentItem -> ChooseAnotherMoment()

        // Only top and end padding is applied here, unlike the horizontal padding on the other
        // rows, so the separator has no start inset.
        SlotListItem.PriceSeparatorItem -> PriceSeparator(
            Modifier
                .padding(top = LocalSpacing.current.medium, end = C7_2.a())
        )

        // The two padding calls stack: the horizontal inset first, then top and bottom spacing
        // from dimension resources.
        SlotListItem.LowestPriceItem -> LowestPriceCard(
            Modifier
                .padding(horizontal = C7_2.a())
                .padding(top = dimensionResource(2131166441), bottom = dimensionResource(2131166440))
        )

        SlotListItem.NoAvailableSlotsItem -> NoAvailableSlotsView()
    }
}
