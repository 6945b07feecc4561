/*
 * Pairs a product card with a quantity and proposer string, kept through code shrinking.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class ProductSuggestion(
    val product: ProductCard,
    val quantity: Int,
    val proposer: String,
)
