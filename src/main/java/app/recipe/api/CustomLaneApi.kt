/*
 * Retrofit interface that fetches custom recipe lanes for the arrangement sent as a query
 * parameter.
 */
package app.recipe.api

import nl.ah.appie.dto.recipe.CustomLane
import retrofit2.http.GET
import retrofit2.http.Query

interface CustomLaneApi {
    @GET("recipes/v2/custom-lanes")
    suspend fun getCustomLanes(
        @Query("arrangement") arrangement: String
    ): List<CustomLane>
}
