/*
 * Defines the product search contract. A Request carrying the query, filters, sorting, paging,
 * taxonomy and ad options goes in, and a flow of either an ApiError or a search result comes out.
 */
package app.products

import app.search2.ProductSearchResultModel
import app.util.result.ApiError
import arrow.core.Either
import search.remote.SearchVariant
import kotlinx.coroutines.flow.Flow

interface SearchProductsUseCase {

    /**
     * Only filterOptions and size have no default, so callers must pass both, though size may be
     * null.
     */
    data class Request(
        val query: String? = null,
        val filterOptions: Map<String, List<String>>,
        val sortOn: String? = null,
        val size: Int?,
        val page: Int? = null,
        val taxonomyId: Long? = null,
        val adType: String? = null,
        val sponsoredProductsCount: Int? = null,
        val headers: List<SearchVariant> = emptyList(),
        val orderId: Int? = null,
        val intent: String? = null,
    )

    operator fun invoke(request: Request): Flow<Either<ApiError, ProductSearchResultModel>>
}
