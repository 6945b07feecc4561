/*
 * Holds one product id together with the quantity of that product.
 */
package nl.ah.appie.dto.shoppinglist

import androidx.annotation.Keep

@Keep
data class FenvoLorItem(
    val productId: Long,
    val quantity: Int,
)
