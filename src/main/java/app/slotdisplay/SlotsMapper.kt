/*
 * Base for strategies that append mapped slots to a list of display items; subclasses pick the
 * sort order and any header items, sharing one SlotViewDataMapper for the per-slot conversion.
 */
package app.slotdisplay

import app.order6.startTimeComparator
import app.slot.SlotModel
import app.slot.timeslots.SlotListItem

abstract class SlotsMapper(protected val slotViewDataMapper: SlotViewDataMapper) {
    abstract fun getComparator(): Comparator<SlotModel>
    abstract fun addToDisplayData(availableSlots: List<SlotModel>, displayData: ArrayList<SlotListItem>, selectedId: String?)

    data class SlotsGroups(
        val nudgedSlots: List<SlotModel>,
        val availableSlots: List<SlotModel>,
        val unavailableSlots: List<SlotModel>
    )

    companion object {
        val defaultComparator = startTimeComparator()
    }
}
