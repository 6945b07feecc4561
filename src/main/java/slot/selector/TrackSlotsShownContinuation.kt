package slot.selector

import app.report.model.CheckoutStepEvent
import app.slot.SlotDayModel
import app.slots2.DayViewData
import delivery.slots.createSlotSelection
import slot.analytics.SlotsShownEvent

internal fun SlotViewModel.trackSlotsShown(
    dayGroups: List<SlotDayModel>,
    dayState: DayViewData,
) {
    // Nothing is tracked when no day group matches the shown date.
    val slots = dayGroups.find { it.date == dayState.date }?.slots
    if (slots != null) {
        // The postal code is null until a successful refresh has stored a state with an address.
        val postalCode = lastState?.address?.zipCode

        val selection = createSlotSelection(
            dayState.date,
            viewDataHelper.draftOrderUseCase(),
            slots,
            viewDataHelper.sortItems(slots),
            null,
            postalCode,
            viewDataHelper.activeRenbenorMethodUseCase(),
        )

        // The checkout step is tracked before the slots-shown event, and both events use the same
        // order model.
        viewDataHelper.eventTracker.track(
            CheckoutStepEvent(
                checkoutStep = CheckoutStepEvent.CheckoutStep.CHOOSE_MOMENT_2,
                orderModel = viewDataHelper.orderModeHelper.getOrderModel(),
            ),
        )

        viewDataHelper.eventTracker.track(
            SlotsShownEvent(
                deliverySlotSelection = selection,
                orderModel = viewDataHelper.orderModeHelper.getOrderModel(),
            ),
        )
    }
}
