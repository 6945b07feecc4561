package walkingroute

import nl.ah.appie.dto.smartwalkingroute.WalkingRouteProduct
import nl.ah.appie.dto.smartwalkingroute.WalkingRouteProductsRequest
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming

/** The smart walking route's REST calls: a store's indoor map file and the products' positions in it. */
interface WalkingRouteApi {

    @Streaming
    @GET("mobile-services/walkingroute/v1/stores/{storeId}/map")
    suspend fun map(@Path("storeId") storeId: Long): ResponseBody

    @POST("mobile-services/walkingroute/v1/products")
    suspend fun products(@Body request: WalkingRouteProductsRequest): List<WalkingRouteProduct>
}
