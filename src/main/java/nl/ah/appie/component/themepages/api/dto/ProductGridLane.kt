/*
 * Titled list of product cards with an optional row limit.
 */
package nl.ah.appie.component.themepages.api.dto

import androidx.annotation.Keep

@Keep
data class ProductGridLane(
    val maxRows: Int? = null,
    val products: List<ProductCard>? = emptyList(),
    val title: String? = null
)
