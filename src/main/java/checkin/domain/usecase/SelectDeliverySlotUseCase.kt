package checkin.domain.usecase

import app.delivery.SlotSelection
import app.order.SelectedSlot
import app.order.minimum.OrderRepository
import listdomain.IsOrderModeUseCase
import nl.ah.appie.listlogic.order.SlotFullException
import ordermode.OrderModeHelper
import payment.handler.PaymentCallbacks

/**
 * Chooses a delivery slot on the slot selector. Outside order mode the slot becomes the draft order's
 * slot (reserved when the order is placed); in order mode the open order's slot is changed on the
 * server (PUT order/v1/{orderId}/slot) and the draft follows only when that succeeded.
 */
class SelectDeliverySlotUseCase(
    private val draftOrderStore: PaymentCallbacks,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val orderModeHelper: OrderModeHelper,
    private val orderRepository: OrderRepository,
) {
    enum class Result { SUCCESS, SLOT_FULL, FAILED, ORDER_MODE_CONFLICT }

    suspend operator fun invoke(selection: SlotSelection.SlotSelected): Result {
        if (!isOrderModeUseCase()) {
            draftOrderStore.handleAction(selection)
            return Result.SUCCESS
        }
        // Order mode without an order number: the open order is gone, the slot cannot be changed.
        val orderId = orderModeHelper.orderNumber ?: return Result.ORDER_MODE_CONFLICT
        val slot = SelectedSlot(selection.slotId.id, selection.date, selection.shiftCode, selection.deliveryLocationId)
        return orderRepository.updateSlot(orderId, slot, null).fold(
            onSuccess = {
                draftOrderStore.handleAction(selection)
                Result.SUCCESS
            },
            // The order API reports a full slot as SlotFullException; any other failure is FAILED.
            onFailure = { if (it is SlotFullException) Result.SLOT_FULL else Result.FAILED },
        )
    }
}
