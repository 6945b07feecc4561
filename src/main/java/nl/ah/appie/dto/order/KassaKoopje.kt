/*
 * Pairs a ProductCard with its product id, defaulting to a no-argument card and id 0.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class KassaKoopje(
    val product: ProductCard = ProductCard(),
    val productId: Long = 0
)
