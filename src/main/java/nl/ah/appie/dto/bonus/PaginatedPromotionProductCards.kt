/*
 * Pairs one page of product-or-AlvoVan entries with that page's Pagination details.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep

@Keep
data class PaginatedPromotionProductCards(
    val alvoVanOrProducts: List<ProductOrAlvoVan>,
    val pagination: Pagination,
)
