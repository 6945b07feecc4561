/*
 * Bundles one page of product search results and exposes it as a PageResponse of products. prevKey
 * is the page number and nextKey is totalPages minus one, each 0 when missing; for example,
 * totalPages 5 gives nextKey 4.
 */
package app.search2

import app.checkout7.Product2
import app.paging.PageResponse
import product.model.RichContentModel

data class ProductSearchResultModel(
    val filters: List<FilterGroup>,
    val googleAds: GoogleAdsConfig,
    val links: List<LinkModel>,
    val pageMetaData: PageMetaDataModel,
    val products: List<Product2>,
    val richContentProductModel: List<RichContentModel.RichContentProductModel>,
    val sponsoredProductsModel: List<RichContentModel.SponsoredProductsModel>,
    val taxonomyNodes: List<TaxonomyFilterModel>,
) : PageResponse<Product2>(
    prevKey = pageMetaData.number?.toInt() ?: 0,
    nextKey = pageMetaData.totalPages?.toInt()?.minus(1) ?: 0,
    items = products,
)
