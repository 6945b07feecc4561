/*
 * When invoked, this function object passes the DaySlots' day to the selection callback.
 */
package app.slot.timeslots

import app.slots2.DaySlots
import app.slots2.DayViewData

internal class SlotSelectAction(
    private val onSlotSelected: (DayViewData) -> Unit,
    private val state: DaySlots,
): () -> Unit {
    override fun invoke() {
        onSlotSelected(state.day)
    }
}
