/*
 * Holds one order line's product, quantities, position and times as plain data, with defaults for
 * every field.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDateTime

/**
 * Mixes time types: closedTime is a LocalDateTime, while creationTime is a plain Long.
 */
@Keep
data class OrderLine(
    val allocatedQuantity: Int? = null,
    val catalogCode: String = "",
    val closedTime: LocalDateTime? = null,
    val creationTime: Long? = null,
    val originCode: String? = null,
    val position: Int = 0,
    val product: ProductCard? = null,
    val productCount: Int = 0,
    val productId: Long = 0,
    val quantity: Int = 0,
    val sample: Boolean = false
)
