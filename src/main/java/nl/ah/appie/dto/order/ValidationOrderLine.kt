/*
 * Describes one validated order line, with counts defaulting to zero and product to null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class ValidationOrderLine(
    val available: Int = 0,
    val count: Int = 0,
    val limitType: String = "",
    val product: ProductCard? = null,
    val productId: Long = 0L,
)
