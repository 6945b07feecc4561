/*
 * A sealed set of rows the slot list can show, so a when over it can be exhaustive. NudgedSlots,
 * TimeSlot and FullSlots carry data; the others are singleton markers.
 */
package app.slot.timeslots

import app.slots2.Slot2

sealed interface SlotListItem {
    data object SynoVexPromo : SlotListItem
    data class NudgedSlots(
        val title: String,
        val tooltip: String?,
        val slots: List<Slot2>,
    ) : SlotListItem
    data object PriceSeparator : SlotListItem
    data class TimeSlot(val viewData: Slot2) : SlotListItem
    data class FullSlots(val isCollapsed: Boolean) : SlotListItem
    data object LowestPrice : SlotListItem
    data object NoAvailableSlots : SlotListItem
    data object ChooseAnotherMoment : SlotListItem
}
