/*
 * Holds one order's receipt amounts as BigDecimal together with its service-cost and discount
 * lines; missing amounts default to zero and the list to empty rather than null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class Receipt(
    val deposit: BigDecimal = 0.toBigDecimal(),
    val netPrice: BigDecimal = 0.toBigDecimal(),
    val orderId: Long = 0,
    val personalDiscountAdvantage: BigDecimal = 0.toBigDecimal(),
    val serviceCostsAndDiscounts: List<OrderReceiptDiscount> = emptyList(),
    val subtotalPrice: BigDecimal = 0.toBigDecimal(),
    val totalBonusDiscount: BigDecimal = 0.toBigDecimal(),
    val totalDeliveryCosts: BigDecimal = 0.toBigDecimal(),
    val totalPrice: BigDecimal = 0.toBigDecimal()
)
