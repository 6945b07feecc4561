package app.recommendations.data

import nl.ah.appie.dto.recommendations.CrossSellsRequestV2
import nl.ah.appie.dto.recommendations.DontForgetLaneRequest
import nl.ah.appie.dto.recommendations.DontForgetLaneResponse
import nl.ah.appie.dto.recommendations.Recommendations

interface RecommendationsApi {
    /**
     * Callers pass extra headers per request through requestHeaders.
     */
    @GQ.o_2("v2/recommendations/crosssells")
    suspend fun fetchCrossSells(
        @GQ.a_2 request: CrossSellsRequestV2,
        @GQ.j_2 requestHeaders: Map<String, String>,
    ): Recommendations

    /**
     * The model query parameter is fixed in the path, so every call asks for alternatives.
     */
    @GQ.f_2("v2/recommendations/products/{webshopId}?model=ALTERNATIVES")
    suspend fun fetchProductAlternatives(
        @GQ.s_2("webshopId") webshopId: Long,
        @GQ.t_2("size") size: Int,
        @GQ.j_2 requestHeaders: Map<String, String>,
    ): Recommendations

    /**
     * Unlike the other calls, this one takes no per-request headers.
     */
    @GQ.o_2("v2/recommendations/dontforgetlane")
    suspend fun fetchDontForgetLane(
        @GQ.a_2 dontForgetLaneRequest: DontForgetLaneRequest,
    ): DontForgetLaneResponse
}
