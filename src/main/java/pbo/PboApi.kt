/*
 * Retrofit endpoints for searching the user's purchased products and for hiding products from
 * those results.
 */
package pbo

import nl.ah.appie.domaindata.products.dto.SearchResponse
import nl.ah.appie.dto.purchase.HideProductsRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface PboApi {
    /**
     * Retrofit leaves a null query argument out of the request, and adds the header map to the
     * request as given.
     */
    @GET("product/search/v2/purchases")
    suspend fun searchPurchases(
        @Query("filters") filterOptions: String?,
        @Query("sortOn") sortOn: String?,
        @Query("size") size: Int?,
        @Query("page") page: Int?,
        @HeaderMap requestHeaders: Map<String, String>
    ): SearchResponse

    @POST("purchase/v1/hide-products")
    suspend fun hideProducts(@Body hidePboItemList: HideProductsRequest)
}
