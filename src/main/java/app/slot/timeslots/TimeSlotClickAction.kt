/*
 * When invoked, this function object reports a TimeSlot row's slotId, not the row itself, to the
 * selection callback.
 */
package app.slot.timeslots

import app.slot.SlotId

internal class TimeSlotClickAction(
    private val onTimeSlotSelected: (SlotId) -> Unit,
    private val slot: SlotListItem.TimeSlot,
): () -> Unit {
    override fun invoke() {
        // Passes the slot's id on.
        onTimeSlotSelected(slot.viewData.slotId)
    }
}
