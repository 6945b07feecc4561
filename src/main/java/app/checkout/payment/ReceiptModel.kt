/*
 * Holds an order's receipt data: BigDecimal totals, discounts and net and subtotal prices, grocery
 * count, extra items and info lines, reduced prices, payment events, and an optional delivery
 * message and settlement amount.
 */
package app.checkout.payment

import additionalitems.AdditionalItemModel
import java.math.BigDecimal

data class ReceiptModel(
    val orderId: Long,
    val totalPrice: BigDecimal,
    val totalBonusDiscount: BigDecimal,
    val netPrice: BigDecimal,
    val subtotalPrice: BigDecimal,
    val groceriesQuantity: Int,
    val additionalItems: List<AdditionalItemModel>,
    val additionalInfo: List<String>,
    val reducedPrices: List<StampBookletReducedPrice>,
    val payments: List<PaymentEvent>,
    val paymentAmount: BigDecimal,
    val deliveryMessage: String?,
    val settlementAmount: BigDecimal?
)
