/*
 * Runs one purchase search with fixed filter, sort, page-size, page and header arguments, and
 * converts the response into a product search result or an ApiError.
 */
package pbo

import app.product.mapping.mapSearchResponse
import app.search2.ProductSearchResultModel
import app.util.result.ApiError
import app.util.result.safeApiCall
import arrow.core.Either

class PreviouslyBoughtProductsContinuation(
    private val repository: DefaultPboRepository,
    private val filters: String?,
    private val sortOn: String?,
    private val size: Int?,
    private val page: Int?,
    private val requestHeaders: Map<String, String>,
) {

    /**
     * The request and mapSearchResponse both run inside safeApiCall, which yields the Either
     * result; any null argument is dropped from the query.
     */
    suspend operator fun invoke(): Either<ApiError, ProductSearchResultModel> {
        return safeApiCall {
            repository.pboApi.searchPurchases(
                filterOptions = filters,
                sortOn = sortOn,
                size = size,
                page = page,
                requestHeaders = requestHeaders,
            ).mapSearchResponse(null)
        }
    }
}
