package orders

import java.time.LocalDate
import java.time.LocalTime
import orderedproduct.OrderedProductItem

/**
 * One order of the member: its state, delivery day and time slot, address, invoice and products.
 */
data class OrderItem(
    val id: Long,
    val status: OrderStatus,
    val fulfillmentType: FulfillmentType = FulfillmentType.HOME_DELIVERY,
    val deliveryDate: LocalDate? = null,
    val timeSlotStart: LocalTime? = null,
    val timeSlotEnd: LocalTime? = null,
    val address: OrderAddress? = null,
    val invoiceUrl: String? = null,
    val isCancellable: Boolean = false,
    val editable: Boolean = false,
    val paymentAuthorizationRequired: Boolean = false,
    val orderedProducts: List<OrderedProductItem>? = null,
) {
    fun isEditable(): Boolean = editable

    fun products(): List<OrderedProductItem>? = orderedProducts
}
