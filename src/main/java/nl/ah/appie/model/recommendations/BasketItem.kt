/*
 * Holds one basket line as a position, product id and quantity, kept from shrinking by @Keep.
 */
package nl.ah.appie.model.recommendations

import androidx.annotation.Keep

@Keep
data class BasketItem(
    val position: Int,
    val productId: Long,
    val quantity: Int
)
