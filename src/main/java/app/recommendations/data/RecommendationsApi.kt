/*
 * Retrofit interface for the recommendation endpoints: cross-sells and the don't-forget lane are
 * POSTs with JSON bodies, and product alternatives is a GET. Retrofit generates the
 * implementation.
 */
package app.recommendations.data

import nl.ah.appie.dto.recommendations.CrossSellsRequestV2
import nl.ah.appie.dto.recommendations.DontForgetLaneRequest
import nl.ah.appie.dto.recommendations.DontForgetLaneResponse
import nl.ah.appie.dto.recommendations.Recommendations

interface RecommendationsApi {
    /**
     * Each entry of requestHeaders is added as a header on this one call.
     */
    @retrofit2.http.POST("v2/recommendations/crosssells")
    suspend fun fetchCrossSells(
        @retrofit2.http.Body request: CrossSellsRequestV2,
        @retrofit2.http.HeaderMap requestHeaders: Map<String, String>,
    ): Recommendations

    /**
     * model=ALTERNATIVES is fixed in the path. Retrofit appends size as a further query parameter
     * and substitutes webshopId into the path.
     */
    @retrofit2.http.GET("v2/recommendations/products/{webshopId}?model=ALTERNATIVES")
    suspend fun fetchProductAlternatives(
        @retrofit2.http.Path("webshopId") webshopId: Long,
        @retrofit2.http.Query("size") size: Int,
        @retrofit2.http.HeaderMap requestHeaders: Map<String, String>,
    ): Recommendations

    /**
     * Unlike the other two calls, this one takes no header map.
     */
    @retrofit2.http.POST("v2/recommendations/dontforgetlane")
    suspend fun fetchDontForgetLane(
        @retrofit2.http.Body dontForgetLaneRequest: DontForgetLaneRequest,
    ): DontForgetLaneResponse
}
