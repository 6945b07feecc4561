/*
 * Describes one item's desired state; unset numbers default to zero and strikedThrough to false.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class UpdateItemRequest(
    val description: String? = null,
    val originCode: String? = null,
    val position: Int = 0,
    val productId: Long? = null,
    val quantity: Int = 0,
    val sourceId: Long? = null,
    val strikedThrough: Boolean = false,
)
