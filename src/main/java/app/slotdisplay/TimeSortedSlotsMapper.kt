/*
 * Appends slots in start-time order with no price grouping, after a separator when the list
 * already has items.
 */
package app.slotdisplay

import app.slot.SlotModel
import app.slot.timeslots.SlotListItem

class TimeSortedSlotsMapper(
    slotViewDataMapper: SlotViewDataMapper
) : SlotsMapper(slotViewDataMapper) {

    override fun getComparator(): Comparator<SlotModel> {
        return defaultComparator
    }

    override fun addToDisplayData(
        availableSlots: List<SlotModel>,
        displayData: ArrayList<SlotListItem>,
        selectedId: String?
    ) {
        // This runs only when the caller already added items, so a list holding just these slots
        // starts with no ChooseAnotherMoment marker.
        if (displayData.isNotEmpty()) {
            displayData.add(SlotListItem.ChooseAnotherMoment)
        }

        displayData.addAll(availableSlots.sortedWith(defaultComparator).map { slot ->
            SlotListItem.TimeSlot(slotViewDataMapper.mapSlot(slot, selectedId))
        })
    }
}
