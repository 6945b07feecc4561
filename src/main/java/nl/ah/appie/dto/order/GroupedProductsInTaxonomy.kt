/*
 * Groups OrderedProductCardV7 items under an optional taxonomy name; the list defaults to empty.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class GroupedProductsInTaxonomy(
    val orderedProducts: List<OrderedProductCardV7>? = emptyList(),
    val taxonomyName: String? = null
)
