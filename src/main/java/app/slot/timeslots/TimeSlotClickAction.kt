package app.slot.timeslots

import app.slot.SlotId

internal class TimeSlotClickAction(
    private val onTimeSlotSelected: (SlotId) -> Unit,
    private val slot: SlotListItem.TimeSlot,
): () -> Unit {
    override fun invoke() {
        // Wraps the slot's raw id in SlotId before passing it on.
        onTimeSlotSelected(SlotId(slot.viewData.slotId))
    }
}
