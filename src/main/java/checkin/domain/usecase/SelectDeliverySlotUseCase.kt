package checkin.domain.usecase

import app.delivery.DeliveryTarget
import app.delivery.SlotSelection
import app.order.SelectedSlot
import app.order.minimum.OrderRepository
import listdomain.IsOrderModeUseCase
import nl.ah.appie.listlogic.order.SlotFullException
import ordermode.OrderModeHelper
import payment.handler.PaymentCallbacks

/**
 * Chooses a delivery slot on the slot selector. Outside order mode the slot is reserved by creating the
 * order (OrderRepository.reserveSlot, POST order/v1; a one-time address and its deliverer message go with
 * it), the app enters order mode with the server's active order, and the slot becomes the draft order's
 * slot; in order mode the open order's slot is changed on the
 * server (PUT order/v1/{orderId}/slot) and the draft follows only when that succeeded.
 */
class SelectDeliverySlotUseCase(
    private val draftOrderStore: PaymentCallbacks,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val orderModeHelper: OrderModeHelper,
    private val orderRepository: OrderRepository,
    private val getAddressUseCase: InitAddressUseCase,
) {
    enum class Result { SUCCESS, SLOT_FULL, FAILED, ORDER_MODE_CONFLICT }

    suspend operator fun invoke(selection: SlotSelection.SlotSelected): Result {
        val slot = SelectedSlot(selection.slotId.id, selection.date, selection.shiftCode, selection.deliveryLocationId)
        if (!isOrderModeUseCase()) {
            val oneTime = getAddressUseCase() as? DeliveryTarget.OneTime
            return runCatching {
                // The repository's last two parameters are the order API's order type and deliverer message.
                orderRepository.reserveSlot(slot, null, oneTime?.addressModel, null, oneTime?.delivererMessage)
                val order = orderRepository.startCheckout(null)
                // In the caller's context (the slot view model's scope): order mode's listeners set live data.
                if (order != null) orderModeHelper.enterOrderMode(order)
            }.fold(
                onSuccess = {
                    draftOrderStore.handleAction(selection)
                    Result.SUCCESS
                },
                onFailure = { if (it is SlotFullException) Result.SLOT_FULL else Result.FAILED },
            )
        }
        // Order mode without an order number: the open order is gone, the slot cannot be changed.
        val orderId = orderModeHelper.orderNumber ?: return Result.ORDER_MODE_CONFLICT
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
