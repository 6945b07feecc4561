/*
 * Groups OrderedProductCardV8 items by taxonomy name; the list defaults to empty, not null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class GroupedProductsInTaxonomyV8(
    val orderedProducts: List<OrderedProductCardV8>? = emptyList(),
    val taxonomyName: String? = null
)
