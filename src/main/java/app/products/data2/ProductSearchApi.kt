/*
 * Declares the Retrofit endpoints for product search: barcode lookup, lookup by ids, paged search
 * with filters, and suggestions.
 */
package app.products.data2

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query
import nl.ah.appie.domaindata.products.dto.ProductCard
import nl.ah.appie.domaindata.products.dto.SearchResponse
import nl.ah.appie.domaindata.products.dto.SuggestionsResponse

interface ProductSearchApi {

    @GET("product/search/v1/gtin/{barcode}")
    suspend fun getProductByBarcode(
        @Path("barcode") barcode: String,
    ): ProductCard

    /**
     * Retrofit repeats the ids parameter once per list element, e.g. ids=1&ids=2.
     */
    @GET("product/search/v2/products")
    suspend fun getProducts(
        @Query("ids") ids: List<Long>,
        @Query("sortOn") sortOn: String?,
    ): List<ProductCard>

    /**
     * Null query arguments are dropped from the URL, and headerMap entries are added as request
     * headers.
     */
    @GET("product/search/v2")
    suspend fun searchProducts(
        @Query("query") query: String?,
        @Query("filters") filterOptions: String?,
        @Query("sortOn") sortOn: String?,
        @Query("size") size: Int?,
        @Query("page") page: Int?,
        @Query("taxonomyId") taxonomyId: Long?,
        @Query("adType") adType: String?,
        @HeaderMap headerMap: Map<String, String>,
    ): SearchResponse

    /**
     * encoded = true stops Retrofit from URL-encoding query, so callers must pass it already
     * encoded.
     */
    @GET("product/search/v2/suggestions")
    suspend fun getSuggestions(
        @Query("query", encoded = true) query: String,
        @Query("amount") amount: Int,
        @HeaderMap headerMap: Map<String, String>,
    ): SuggestionsResponse
}
