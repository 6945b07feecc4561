/*
 * Pairs a product id with a quantity; both are required because neither has a default.
 */
package nl.ah.appie.dto.purchase

import androidx.annotation.Keep

@Keep
data class FenvoLorItem(
    val productId: Long,
    val quantity: Int,
)
