/*
 * Pairs a required productId with a ProductCard; neither may be null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class RecommendedProduct (
    val productId: Long,
    val product: ProductCard
)
