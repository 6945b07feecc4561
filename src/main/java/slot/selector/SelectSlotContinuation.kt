/*
 * Turns a chosen slot into a SlotSelection and sends it to the select-slot use case. It clears the
 * local selection on any non-SUCCESS result and always emits the result as an event.
 */
package slot.selector

import app.delivery.SlotSelection
import app.image.DateTimeRangeModel
import app.slot.SlotModel
import checkin.domain.usecase.DeliverySlotResult
import checkin.domain.usecase.SelectDeliverySlotUseCase

internal suspend fun SlotViewModel.selectSlot(slot: SlotModel, currentState: DeliverySlotResult.Success) {
    val date = slot.startTime.toLocalDate()
    val selection = SlotSelection.SlotSelected(
        slotId = slot.id,
        date = date,
        time = DateTimeRangeModel(start = slot.startTime, end = slot.endTime),
        shiftCode = slot.shiftCode,
        deliveryLocationId = slot.deliveryLocationId,
    )

    val result = selectDeliverySlotUseCase.invoke(selection)
    // On failure the success state is redrawn from currentState with no slot, so the UI drops the
    // rejected selection.
    if (result != SelectDeliverySlotUseCase.Result.SUCCESS) {
        selectedSlot = null
        updateSuccessState(currentState, selectedDate, slot = null)
    }
    events.emit(result)
}
