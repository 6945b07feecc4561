/*
 * Pairs one day's view data with its slot list and selected-slot index.
 */
package app.slots2

import app.slot.timeslots.SlotListItem

data class DaySlots(
    val day: DayViewData,
    val selectedSlotIndex: Int,
    val slots: List<SlotListItem>,
)
