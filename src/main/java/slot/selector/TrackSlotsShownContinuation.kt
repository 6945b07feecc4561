/*
 * Sends analytics when a day's slots are shown. It finds that day's slots, builds a slot selection
 * from the draft order, the sorted slots, the postal code and the active delivery method, then
 * tracks a checkout step event and a grid event.
 */
package slot.selector

import app.report.model.CheckoutStepEvent
import app.slot.SlotDayModel
import app.slots2.DayViewData
import delivery.slots.createSlotSelection
import app.checkin.tracking.DeliveryGridSlots

internal fun SlotViewModel.trackSlotsShown(
    dayGroups: List<SlotDayModel>,
    dayState: DayViewData,
) {
    // If no day group matches the date, nothing is tracked.
    val slots = dayGroups.find { it.date == dayState.date }?.slots
    if (slots != null) {
        // The postal code comes from the last successful refresh and is null before one has
        // happened.
        val postalCode = lastState?.address?.zipCode

        val selection = createSlotSelection(
            dayState.date,
            viewDataHelper.getDraftOrderUseCase.getDraftOrder(),
            slots,
            ArrayList(viewDataHelper.sortItems(slots)),
            null,
            postalCode,
            viewDataHelper.getActiveRenbenorMethodUseCase.getActiveRenbenorMethod(),
        )

        viewDataHelper.eventTracker.track(
            CheckoutStepEvent(
                step = CheckoutStepEvent.CheckoutStep.CHOOSE_MOMENT_2,
                order = viewDataHelper.orderModeHelper.orderModel,
            ),
        )

        viewDataHelper.eventTracker.track(
            DeliveryGridSlots(
                checkInInfo = selection,
                gridInfo = viewDataHelper.orderModeHelper.orderModel,
            ),
        )
    }
}
