package app.checkout.payment

import app.checkout7.AddressModel
import app.image.DateTimeRangeModel
import app.order2.OrderType
import java.time.LocalDateTime
import payment.model.PaymentModel

/**
 * Summary of a submitted order.
 */
data class SubmittedOrderModel(
    val isFirstOrder: Boolean,
    val isUpdatedOrder: Boolean,
    val closingDateTime: LocalDateTime,
    val deliveryTimeSlot: DateTimeRangeModel,
    val deliveryType: OrderType,
    val address: AddressModel?,
    val isSynoVex: Boolean,
    val payments: List<PaymentModel>
)
