/*
 * Holds the changes to an order in nullable fields; the line changes default to an empty list.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class OrderDelta (
    val orderDiscountDelta: BigDecimal? = null,
    val orderLinesChanges: List<OrderLinesChanges>? = emptyList(),
    val orderReopenedCount: Int? = null,
    val orderServiceChargeDelta: BigDecimal? = null
)
