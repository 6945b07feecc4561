/*
 * Loads the home marketing carousel for a spot and reloads it whenever the observed member's id or
 * log-in state changes. invoke turns each distinct member into one call to getMarketingCarousel.
 * Because of flatMapLatest, a load still running is cancelled when a newer member arrives.
 * getMarketingCarousel builds campaign query parameters, requests page entries for the region and
 * order context, and picks a campaign type from the returned render type. It then records a
 * campaign visit and pairs the entries with the repository's configuration.
 */
package marketing.carousel

import app.member.holder.ObserveMemberUseCase
import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.experiment.variation.CampaignType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import marketing.MarketingPageEntriesModel
import app.model3.Member2
import app.network.formatParams
import nl.ah.appie.domaindata.pageentries.data.dto.PageEntries
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import pageentries.data.MarketingPageEntryRepository
import pageentries.domain.CampaignVisitCounter
import pageentries.domain.MarketingUseCase
import pageentries.domain.ConvertGraphQLHeadersToMapUseCase
import app.metrics.Properties
import region.GetRegionUseCase
import app.config.FeatureFlagSource

class GetHomeMarketingCarouselUseCase(
    val timeTravelOverrides: FeatureFlagSource,
    val countIfRequestedVariantWasReturnedUseCase: CampaignVisitCounter,
    val marketingPageEntryConfigurationRepository: MarketingPageEntryRepository,
    val observeMemberUseCase: ObserveMemberUseCase,
    val marketingUseCase: MarketingUseCase,
    val convertGraphQLHeadersToMapUseCase: ConvertGraphQLHeadersToMapUseCase,
    val getRegionUseCase: GetRegionUseCase,
    private val isOrderMode: IsOrderModeUseCase,
    private val getCurrentOrderUseCase: GetOrderModelUseCase,
    private val getGenericCampaignPropertiesUseCase: GetGenericCampaignPropertiesUseCase,
) {

    /**
     * Emits one Result per distinct member. Cancellation of a superseded load is why
     * getMarketingCarousel rethrows CancellationException.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(
        spotId: String,
        vararg homeCampaignTypeList: CampaignType,
    ): Flow<Result<MarketingPageEntriesModel>> =
        observeMemberUseCase()
            // Reload only when the member's id or log-in changes (CarouselUpdateFunction's kind 0,
            // built in place: the class is merged with a map screen's marker lambda).
            .distinctUntilChanged { old: Member2, new: Member2 -> old.id == new.id && old.loggedIn == new.loggedIn }
            .flatMapLatest { flowOf(getMarketingCarousel(spotId, *homeCampaignTypeList)) }

    @Suppress("LongMethod")
    suspend fun getMarketingCarousel(
        spotId: String,
        vararg homeCampaignTypeList: CampaignType,
    ): Result<MarketingPageEntriesModel> {
        return try {
            // Each requested campaign type's properties are formatted, blank strings are dropped,
            // and the rest are comma-joined. For example, formatted values "x", "" and "y" give
            // "x,y", and an empty vararg gives "".
            val crossSellQuery = homeCampaignTypeList.map { homeExperiment ->
                getGenericCampaignPropertiesUseCase(homeExperiment).toMap().formatParams()
            }.filter { it.isNotBlank() }.joinToString(",")

            // orderId is null when there is no current order model.
            val wspDetails = marketingUseCase(
                spotId = spotId,
                region = getRegionUseCase().code,
                homeCrossSellActionQualificationQuery = crossSellQuery,
                isOrderMode = isOrderMode.isOrderMode(),
                orderId = getCurrentOrderUseCase.orderModel?.orderId?.toInt(),
            )

            val marketingPageEntryConfigurations =
                marketingPageEntryConfigurationRepository.getMarketingZalbeBexConfiguration()

            // A null wspDetails also falls to SUPER_SHOPS_AT_HOME, since its render type then
            // never equals MARKETINGCAROUSEL.
            val campaignType: CampaignType =
                if (wspDetails?.renderType == PageEntries.RenderType.MARKETINGCAROUSEL) {
                    CampaignType.MARKETING_CAROUSEL_TEST
                } else {
                    CampaignType.SUPER_SHOPS_AT_HOME
                }
            val parsedQueryAttribute =
                getGenericCampaignPropertiesUseCase(campaignType).toMap().formatParams()

            // The pair's first map is counted as the query map and its second as the deep-link
            // query map.
            val parsedQueryPair =
                convertGraphQLHeadersToMapUseCase.parseQueryPair(parsedQueryAttribute, wspDetails?.targetedHeaders)

            countIfRequestedVariantWasReturnedUseCase.countCampaignVisit(
                campaignType = campaignType,
                queryMap = parsedQueryPair.first,
                deepLinkQueryMap = parsedQueryPair.second,
            )

            // Success may carry a null wspDetails. Callers must handle a model without page
            // entries.
            Result.success(MarketingPageEntriesModel(wspDetails, marketingPageEntryConfigurations))
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a failed
            // load.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}

// A campaign's properties as query parameters: the multi-variant properties' map, else none.
private fun Properties?.toMap(): Map<String, String> = (this as? Properties.MultiProperties)?.properties ?: emptyMap()
