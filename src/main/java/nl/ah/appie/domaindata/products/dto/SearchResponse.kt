/*
 * Holds one search result. Every field except links has a non-null default, so a missing part
 * yields an empty list or a default object.
 */
package nl.ah.appie.domaindata.products.dto

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class SearchResponse(
    val ads: List<Ad> = emptyList(),
    val configuration: FrontendConfiguration = FrontendConfiguration(),
    val filters: List<Filter> = emptyList(),
    val links: SearchLinks? = null,
    val page: Page = Page(),
    val products: List<ProductCard> = emptyList(),
    val taxonomyNodes: List<TaxonomyNode> = emptyList(),
)
