/*
 * Carries order totals, unit price and change delta, all nullable and defaulting to null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Money fields use BigDecimal, which avoids binary floating-point rounding.
 */
@Keep
data class OrderLinesChanges(
    val orderDelta: Int? = null,
    val orderId: Long? = null,
    val totalCurrentSalesPrice: BigDecimal? = null,
    val totalItemsAllocated: Int? = null,
    val totalItemsOrdered: Int? = null,
    val unitPrice: BigDecimal? = null,
    val webshopId: Long? = null
)
