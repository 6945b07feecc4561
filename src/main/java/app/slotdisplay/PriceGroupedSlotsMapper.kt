/*
 * Builds the slot list grouped by service charge, cheapest group first, each group headed by a
 * marker item and kept in time-range order.
 */
package app.slotdisplay

import app.order6.timeRangeComparator
import app.slot.SlotModel
import app.slot.timeslots.SlotListItem

class PriceGroupedSlotsMapper(
    slotViewDataMapper: SlotViewDataMapper
) : SlotsMapper(slotViewDataMapper) {

    override fun getComparator(): Comparator<SlotModel> {
        return groupedComparator
    }

    override fun addToDisplayData(
        availableSlots: List<SlotModel>,
        displayData: ArrayList<SlotListItem>,
        selectedId: String?
    ) {
        val sortedSlots = availableSlots.sortedWith(groupedComparator)

        // groupBy keeps first-seen order, so each group stays time-sorted; the groups are then
        // sorted by price, with a null charge first.
        val groupedByPrice = sortedSlots.groupBy { slot -> slot.serviceCharge }
            .entries.sortedWith(PriceKeyComparator())

        // For example, charges 2, 0, 2 give LowestPrice, the 0 slot, PriceSeparator, then both 2
        // slots; empty input adds nothing.
        groupedByPrice.forEachIndexed { index, (_, slots) ->
            if (index == 0) {
                displayData.add(SlotListItem.LowestPrice)
            } else {
                displayData.add(SlotListItem.PriceSeparator)
            }

            displayData.addAll(slots.map { slot ->
                SlotListItem.TimeSlot(slotViewDataMapper.mapSlot(slot, selectedId))
            })
        }
    }

    companion object {
        val groupedComparator: Comparator<SlotModel> = timeRangeComparator()
    }

}
