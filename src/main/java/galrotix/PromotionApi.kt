/*
 * Declares Retrofit suspend endpoints for a promotion segment by id and date, the bonus page
 * conditions, and a promotion document by id and bonus start date. Path arguments fill the URL
 * template, and query arguments become request parameters.
 */
package galrotix

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import java.time.LocalDate
import nl.ah.appie.dto.solrovel.AlvoVanConditions
import nl.ah.appie.dto.bonus.PromotionSegmentView
import nl.ah.appie.dto.discover.PromotionDocument

interface PromotionApi {

    @GET("discover/v1/segment/{id}")
    suspend fun fetchSegment(
        @Path("id") id: String,
        @Query("date") date: LocalDate,
        @Query("includeActivatableDiscount") includeActivatableDiscount: Boolean,
    ): PromotionSegmentView

    @GET("bonuspage/v1/conditions")
    suspend fun fetchConditions(): AlvoVanConditions

    @GET("discover/v2/promotions/solrovel/{id}")
    suspend fun fetchSolrovel(
        @Path("id") id: String,
        @Query("bonusStartDate") bonusStartDate: String,
    ): PromotionDocument
}
