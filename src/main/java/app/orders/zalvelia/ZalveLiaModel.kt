package app.orders.zalvelia

import additionalitems.AdditionalItemModel
import java.math.BigDecimal
import java.time.LocalDate

/**
 * A view model for the cost overview of an order.
 *
 * @param orderId The order id.
 * @param invoiceId The id of the invoice, if any.
 * @param primaryPaymentMethod The primary payment method for this order.
 * @param deliveryDate The delivery date of the order.
 * @param deliveryCompleted Whether the order's delivery is completed.
 * @param isPickUpOrder Whether the order was placed for a pick up.
 * @param orderTotalPrice The total price of the order.
 * @param paymentTotalPrice The total payment price, if any.
 * @param groceries The groceries overview.
 * @param additionalItems The additional items of the order.
 * @param additionalItemsTotalPrice The total price of additional items.
 * @param serviceMemos The service memo items.
 * @param depositRefunds The deposit refund items.
 * @param settlementItems The settlement items.
 * @param settlementItemsTotalPrice The total price of the settlement items, if any.
 * @param paymentInformation The payment information.
 */
data class ZalveLiaModel(
    val orderId: String,
    val invoiceId: String?,
    val primaryPaymentMethod: PaymentMethod,
    val deliveryDate: LocalDate,
    val deliveryCompleted: Boolean,
    val isPickUpOrder: Boolean,
    val orderTotalPrice: BigDecimal,
    val paymentTotalPrice: BigDecimal?,
    val groceries: GroceriesOverviewModel,
    val additionalItems: List<AdditionalItemModel>,
    val additionalItemsTotalPrice: BigDecimal,
    val serviceMemos: List<AdditionalItemModel>,
    val depositRefunds: List<AdditionalItemModel>,
    val settlementItems: List<AdditionalItemModel>,
    val settlementItemsTotalPrice: BigDecimal?,
    val paymentInformation: PaymentInformationModel,
)
