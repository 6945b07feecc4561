package bonus.repository

import app.util.result.ResultHelper
import outcome.Result2
import mapping.BonusMapper
import bonus.api.BonusApi
import bonusmodel.SeldeNex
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
     * Builds the card list for one date: the group's header and product cards, then a conditions
     * label card built from the segment's link label.
     */
    override suspend fun getOffersForDate(
        templateName: String,
        date: LocalDate,
        adheseEnabled: Boolean
    ): Result2<OffersRemoteError, List<SeldeNex>> = ResultHelper.wrap(
        call = {
            val segmentResponse =
                smartLanesApi.fetchSegment(templateName, date, adheseEnabled)
            segmentResponse.alvoVan.mapGroupCards(adheseEnabled) +
                ConditionsLabelModel(segmentResponse.conditionsLinkLabel)
        },
        error = ViewEventFunction(0),
        failure = RequestNotFoundMapper(0)
    )

    // A group without products yields no cards; otherwise the group header comes first
    private fun AlvoVan.mapGroupCards(adheseEnabled: Boolean): List<SeldeNex> {
        val groupProducts = products
        // Both null and an empty product list count as no products.
        return if (!groupProducts.isNullOrEmpty()) {
            listOf(BonusMapper.toHeaderCard(this)) + groupProducts.map { BonusMapper.toCard(it, adheseEnabled) }
        } else {
            emptyList()
        }
    }

    /**
     * Same group-to-card mapping as above, but from the bonus API with an activate-button flag,
     * and no conditions label is added.
     */
    override suspend fun getOffersWithFilter(
        templateName: String,
        date: LocalDate,
        adheseEnabled: Boolean,
        activateButtonVisible: Boolean
    ): Result2<OffersRemoteError, List<SeldeNex>> = ResultHelper.wrap(
        call = {
            bonusApi.fetchSegmentByDate(
                templateName = templateName,
                weekStartDate = date,
                isAdheseEnabled = adheseEnabled,
                showActivateButton = activateButtonVisible
            ).mapGroupCards(adheseEnabled)
        },
        error = ItemOffsetFunction(0),
        failure = ItemFunction(0)
    )
}
