/*
 * Declares suspending remote calls for product search, plain or with a filter map, plus
 * suggestions, event sending and sponsored products. Both search calls return a Result2 holding
 * either an ApiError or a ProductSearchResultModel, so callers branch on the result. Search
 * variant headers are passed in on each call rather than held by the source, and most nullable
 * parameters are optional.
 */
package search.remote

import app.search2.ProductSearchResultModel
import app.util.result.ApiError
import app.checkout7.Product2
import result.Result2

interface SearchRemoteSource {
    suspend fun searchProducts(
        query: String?,
        category: String?,
        brand: String?,
        page: Int?,
        pageSize: Int?,
        sessionIndex: Long?,
        sort: String?,
        rangeSizeOverride: Int?,
        searchVariantHeaders: Map<String, String>,
    ): Result2<ApiError, ProductSearchResultModel>

    suspend fun searchProductsWithFilters(
        query: String,
        filters: Map<String, List<String>>?,
        category: String?,
        page: Int?,
        pageSize: Int?,
        sort: String?,
        rangeSizeOverride: Int?,
        searchVariantHeaders: Map<String, String>,
    ): Result2<ApiError, ProductSearchResultModel>

    suspend fun fetchSuggestions(nc: String): Product2
    suspend fun sendEvents(list: List<SearchEventInput>, source: String?)
    suspend fun fetchSponsoredProducts(
        customerNumber: String,
        maxSponsoredAds: Int,
        searchVariantHeaders: Map<String, String>,
    )
}
