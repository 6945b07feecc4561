/*
 * Bundles one search result's ads, configuration, filters, paging, products and taxonomy nodes;
 * every field has a default, and only links can be null.
 */
package nl.ah.appie.dto.productsearch

import androidx.annotation.Keep

@Keep
data class SearchResponse (
    val ads: List<Ad> = listOf(),
    val configuration: FrontendConfiguration = FrontendConfiguration(),
    val filters: List<Filter> = listOf(),
    val links: SearchLinks? = null,
    val page: Page = Page(),
    val products: List<ProductCard> = listOf(),
    val taxonomyNodes: List<TaxonomyNode> = listOf(),
)
