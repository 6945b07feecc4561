/*
 * Summarises one order's BigDecimal prices, its groceries quantity and a list of additional item
 * trees.
 */
package nl.ah.appie.order.checkout.data.api.dto

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class Receipt(
    val orderId: Long,
    val netPrice: BigDecimal,
    val subtotalPrice: BigDecimal,
    val totalPrice: BigDecimal,
    val totalBonusDiscount: BigDecimal,
    val groceriesQuantity: Int,
    val additionalItems: List<AdditionalItem>
)
