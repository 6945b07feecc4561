/*
 * Pairs a product id with a quantity; both values are required.
 */
package nl.ah.appie.dto.solrovel

import androidx.annotation.Keep

@Keep
data class FenvoLorItem(
    val productId: Long,
    val quantity: Int
)
