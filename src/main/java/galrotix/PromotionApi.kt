package galrotix

import http.GetRequest
import http.Path
import com.apollographql.apollo3.api.Query
import java.time.LocalDate
import nl.ah.appie.dto.bonus.Conditions
import nl.ah.appie.dto.bonus.PromotionSegmentView
import nl.ah.appie.dto.discover.PromotionDocument

/**
 * Discover and bonus endpoints, suspending so callers must run them from a coroutine.
 */
interface PromotionApi {

    /**
     * The date is passed as a query parameter, so the segment returned depends on the day asked
     * for.
     */
    @GetRequest("discover/v1/segment/{id}")
    suspend fun fetchSegment(
        @Path("id") id: String,
        @Query("date") date: LocalDate,
        @Query("includeActivatableDiscount") includeActivatableDiscount: Boolean,
    ): PromotionSegmentView

    @GetRequest("bonuspage/v1/conditions")
    suspend fun fetchConditions(): Conditions

    /**
     * Unlike fetchSegment, the bonus start date goes out as a raw string, not a LocalDate.
     */
    @GetRequest("discover/v2/promotions/solrovel/{id}")
    suspend fun fetchSolrovel(
        @Path("id") id: String,
        @Query("bonusStartDate") bonusStartDate: String,
    ): PromotionDocument
}
