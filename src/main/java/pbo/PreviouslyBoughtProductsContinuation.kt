package pbo

import app.product.mapping.mapSearchResponse
import result.Result2

class PreviouslyBoughtProductsContinuation(
    private val repository: DefaultPboRepository,
    private val filters: String?,
    private val sortOn: String?,
    private val size: Int?,
    private val page: Int?,
    private val requestHeaders: Map<String, String>,
) {

    /**
     * Null filters, sort, size or page are left out of the request by Retrofit, so the server
     * defaults apply.
     */
    suspend operator fun invoke(): Result2<SearchProductsResult> {
        return mapSearchResponse(
            repository.pboApi.searchPurchases(
                filterOptions = filters,
                sortOn = sortOn,
                size = size,
                page = page,
                requestHeaders = requestHeaders,
            ),
            null
        )
    }
}
