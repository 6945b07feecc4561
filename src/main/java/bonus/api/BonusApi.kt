/*
 * Declares the bonus endpoints as suspend Retrofit calls that resume with the decoded body. Some
 * paths already contain fixed query parameters, and several calls carry an InstanceHolder only as
 * a request tag.
 */
package bonus.api

import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url

import app.holder.InstanceHolder

import java.time.LocalDate

import nl.ah.appie.dto.bonus.BonusFolderLink
import nl.ah.appie.dto.bonus.AlvoVan
import nl.ah.appie.dto.bonus.BonusMetadataV3
import nl.ah.appie.dto.bonus.ChooseAndActivateBonusSection
import nl.ah.appie.dto.bonus.PaginatedPromotionProductCards
import nl.ah.appie.dto.bonus.ProductOrAlvoVan
import nl.ah.appie.dto.bonus.RegularBonusSection

/**
 * Retrofit declarations for the bonus endpoints. Endpoints whose return type is nullable may yield
 * null when the response has no body; fetchBonusFolder, fetchBonusMetadata, fetchPersonalCardsByState and
 * fetchSegmentByDate declare non-null results.
 */
interface BonusApi {
    
    @GET(value = "bonuspage/v1/bonus-folder")
    suspend fun fetchBonusFolder(@Query(value = "folder") folderId: String): BonusFolderLink

    @GET(value = "bonuspage/v2/segment?state=REDEEMABLE")
    suspend fun fetchBonusSegment(
        @Query(value = "segmentId") segmentId: String,
        @Tag ignoreGarleTroHeader: InstanceHolder,
    ): AlvoVan?

    @GET(value = "bonuspage/v2/choose-and-activate")
    suspend fun fetchChooseAndActivate(@Query(value = "bonusStartDate") bonusStartDate: String): ChooseAndActivateBonusSection?

    @PATCH(value = "bonuspage/v1/activate/{offerId}")
    suspend fun activateOffer(
        @Path(value = "offerId") offerId: Long,
        @Query(value = "segmentId") segmentId: String,
        @Query(value = "startDate") startDate: String,
    ): ProductOrAlvoVan?

    @GET(value = "bonuspage/v3/metadata")
    suspend fun fetchBonusMetadata(): BonusMetadataV3

    /**
     * The fixed promotionType and segmentType come first, then state, pageNumber and pageSize are
     * appended. fetchPersonalCardsById uses the same path but selects by id.
     */
    @GET("bonus/v1/cards?promotionType=PERSONAL&segmentType=DIGITAL_SCRATCH_CARD")
    suspend fun fetchPersonalCardsByState(
        @Query(value = "state") state: String,
        @Query(value = "pageNumber") pageNumber: Int,
        @Query(value = "pageSize") pageSize: Int,
        @Tag ignoreGarleTroHeader: InstanceHolder,
    ): PaginatedPromotionProductCards

    @GET("bonus/v1/cards?promotionType=PERSONAL&segmentType=DIGITAL_SCRATCH_CARD")
    suspend fun fetchPersonalCardsById(
        @Query(value = "id") id: String,
        @Tag ignoreGarleTroHeader: InstanceHolder,
    ): PaginatedPromotionProductCards?

    @GET
    suspend fun fetchRegularBonusSection(@Url url: String): RegularBonusSection

    /**
     * Unless a converter factory supplies a string converter, Retrofit renders date with
     * toString(), which for LocalDate is the ISO-8601 form, and renders the two Booleans as true
     * or false.
     */
    @GET(value = "bonuspage/v1/segment")
    suspend fun fetchSegmentByDate(
        @Query(value = "segmentId") segmentId: String,
        @Query(value = "date") date: LocalDate,
        @Query(value = "includeActivatableDiscount") includeActivatableDiscount: Boolean,
        @Query(value = "filterUnavailableProducts") filterUnavailableProducts: Boolean,
    ): AlvoVan
}
