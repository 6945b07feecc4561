/*
 * Fetches an offer segment from one of two remote APIs and flattens it into a list of bonus
 * markers. getOffers reads through the promotion API and appends a conditions label, while
 * getOffersDto reads through the bonus API by date and adds no label. Both run their call inside
 * ResultHelper.execute with their own error mappers, so callers receive a Result2. Both reuse
 * mapGroupCards to turn the fetched group into a header card followed by product cards.
 */
package bonus.repository

import app.mapping3.toDomainAlvoVan
import app.mapping3.toDomainProductCard
import app.util.result.ResultHelper
import result.Result2
import bonus.api.BonusApi
import bonus6.BonusMarker
import conditions.ConditionsLabelModel
import galrotix.PromotionApi
import java.time.LocalDate
import nl.ah.appie.dto.bonus.AlvoVan
import offers.activation.OffersRemoteDataSource

private typealias OffersRemoteError = OffersRemoteDataSource.OffersRemoteError

class DefaultAlvoVanRepository internal constructor(
    private val bonusApi: BonusApi,
    private val smartLanesApi: PromotionApi
) : OffersRemoteDataSource {

    /**
     * The label is appended even when the group yields no cards, so an empty group still returns a
     * one-element list.
     */
    override suspend fun getOffers(
        templateName: String,
        date: LocalDate,
        adheseEnabled: Boolean
    ): Result2<OffersRemoteError, List<BonusMarker>> = ResultHelper.execute(
        call = {
            val segmentResponse =
                smartLanesApi.fetchSegment(templateName, date, adheseEnabled)
            segmentResponse.alvoVan.mapGroupCards(adheseEnabled) +
                ConditionsLabelModel(segmentResponse.conditionsLinkLabel)
        },
        onError = RequestFailureMapper,
        onRequestError = RequestNotFoundMapper1
    )

    // A group without products yields no cards; otherwise the group header comes first
    private fun AlvoVan.mapGroupCards(adheseEnabled: Boolean): List<BonusMarker> {
        // Copying to a local val lets the isNullOrEmpty check smart-cast products to non-null for
        // the map call.
        val groupProducts = products
        return if (!groupProducts.isNullOrEmpty()) {
            // Example: a group with three products yields four markers, the header plus three
            // product cards.
            listOf(toDomainAlvoVan()) + groupProducts.map { it.toDomainProductCard(adheseEnabled) }
        } else {
            emptyList()
        }
    }

    /**
     * adheseEnabled drives both the activatable-discount query flag and card mapping, while
     * activateButtonVisible becomes the unavailable-product filter.
     */
    override suspend fun getOffersDto(
        templateName: String,
        date: LocalDate,
        adheseEnabled: Boolean,
        activateButtonVisible: Boolean
    ): Result2<OffersRemoteError, List<BonusMarker>> = ResultHelper.execute(
        call = {
            bonusApi.fetchSegmentByDate(
                segmentId = templateName,
                date = date,
                includeActivatableDiscount = adheseEnabled,
                filterUnavailableProducts = activateButtonVisible
            ).mapGroupCards(adheseEnabled)
        },
        onError = RequestFailureMapper,
        onRequestError = ItemFunction1
    )
}
