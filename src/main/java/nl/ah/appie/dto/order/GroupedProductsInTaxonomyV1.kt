/*
 * Groups OrderedProductCardV1 items under a taxonomy name; both fields default to null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class GroupedProductsInTaxonomyV1(
    val taxonomyName: String? = null,
    val orderedProducts: List<OrderedProductCardV1>? = null
)
