/*
 * Declares one Retrofit suspend endpoint that loads product details by numeric webshop id, with a
 * flag for activatable discounts.
 */
package productdetails

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import nl.ah.appie.dto.productdetail.ProductDetailsBffApi

interface ProductDetailApi {
    @GET("product/detail/v4/fir/{webShopId}")
    suspend fun fetchProductDetails(
        @Path("webShopId") webShopId: Long,
        @Query("includeActivatableDiscount") includeActivatableDiscount: Boolean,
    ): ProductDetailsBffApi
}
