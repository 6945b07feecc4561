/*
 * Immutable pairing of a product id with an integer quantity.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep

@Keep
data class FenvoLorItem (

    val productId: Long,
    val quantity: Int
)
