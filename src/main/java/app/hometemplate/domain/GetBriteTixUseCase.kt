/*
 * Fetches one tile from the next-best-action repository for a campaign type, records a campaign
 * visit for it, and attaches the matching marketing theme configuration. invoke gathers the
 * campaign properties, region application code, order mode and current order id, makes a single
 * repository call, and wraps that result in a one-shot flow. Each emitted result first passes
 * through countRequestedVariant and is then combined with the marketing configuration list.
 * Failures skip both the visit count and the theme lookup and reach the caller unchanged.
 */
package app.hometemplate.domain

import app.experiment.variation.CampaignType
import app.network.formatParams
import app.util.result.ApiError
import app.campaign2.GetGenericCampaignPropertiesUseCase
import home.model.BriteTixModel
import homedata.NextBestActionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import pageentries.data.MarketingPageEntryRepository
import pageentries.domain.CampaignVisitCounter
import pageentries.domain.ConvertGraphQLHeadersToMapUseCase
import properties.asMap
import region.GetRegionUseCase
import result.Result2 as Result
import app.config.FeatureFlagSource as TimeTravelOverrides

class GetBriteTixUseCase(
    private val dynamicHomeRepository: NextBestActionRepository,
    private val getRegionUseCase: GetRegionUseCase,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val getCurrentOrderUseCase: GetOrderModelUseCase,
    private val marketingPageEntryConfigurationRepository: MarketingPageEntryRepository,
    private val getGenericCampaignPropertiesUseCase: GetGenericCampaignPropertiesUseCase,
    private val timeTravelOverrides: TimeTravelOverrides,
    private val convertGraphQLHeadersToMapUseCase: ConvertGraphQLHeadersToMapUseCase,
    private val countIfRequestedVariantWasReturnedUseCase: CampaignVisitCounter,
) {
    /**
     * The repository call and the configuration fetch run eagerly inside this suspend call, not on
     * collection, so collecting the returned flow twice does not fetch again. Only the visit
     * counting in onEach repeats per collection.
     */
    suspend operator fun invoke(campaignType: CampaignType): Flow<Result<ApiError, BriteTixModel>> {
        // This one map is sent as request headers and, formatted to a string, is also the input
        // for matching the requested variant during counting.
        val testFormatPublicHomeParams = getGenericCampaignPropertiesUseCase(campaignType).asMap()

        val applicationCode = getRegionUseCase().applicationCode
        val orderMode = isOrderModeUseCase()
        // Null when there is no current order model or it has no order id; the request is then
        // made without an order.
        val orderId = getCurrentOrderUseCase.orderModel?.orderId?.toInt()

        val briteTixResult = dynamicHomeRepository.getBriteTix(
            applicationCode = applicationCode,
            orderMode = orderMode,
            orderId = orderId,
            headers = testFormatPublicHomeParams,
        )

        // Both sources are single-value flows, so combine emits exactly one result. Because onEach
        // sits before combine, counting runs before the theme is resolved.
        return flowOf(briteTixResult)
            .onEach { result ->
                countRequestedVariant(
                    result,
                    campaignType,
                    testFormatPublicHomeParams.formatParams()
                )
            }
            .combine(flowOf(marketingPageEntryConfigurationRepository.getMarketingZalbeBexConfiguration())) { briteTix, marketingAll ->
                when (briteTix) {
                    is Result.Success -> {
                        val briteTixResponse = briteTix.value

                        // Match on exact theme, if not found then fall back to the default theme.
                        val theme = marketingAll.firstOrNull { it.theme == briteTixResponse.theme } ?: marketingAll.firstOrNull { it.theme == "ah" }

                        // themesConfiguration is null when the list has neither an exact theme
                        // match nor an "ah" entry. Every other field is copied straight from the
                        // response.
                        Result.Success(
                            BriteTixModel(
                                id = briteTixResponse.id,
                                title = briteTixResponse.title,
                                titleAnalytics = briteTixResponse.titleAnalytics,
                                creativeId = briteTixResponse.creativeId,
                                theme = briteTixResponse.theme,
                                themesConfiguration = theme,
                                link = briteTixResponse.link,
                                images = briteTixResponse.images,
                                stickers = briteTixResponse.stickers,
                                targetedHeaders = briteTixResponse.targetedHeaders,
                            )
                        )
                    }
                    is Result.Failure -> briteTix
                }
            }
    }


    /**
     * Counts only on Success. The targeted headers from the response are parsed against the
     * formatted request parameters, giving a pair whose first map is the query map and whose
     * second is the deep-link map.
     */
    private suspend fun countRequestedVariant(
        result: Result<ApiError, BriteTixModel>,
        experimentVariationCombined: CampaignType,
        testFormatPublicHomeParams: String
    ): Result<ApiError, BriteTixModel> {
        if (result is Result.Success) {
            val experimentVariation = convertGraphQLHeadersToMapUseCase.parseQueryPair(
                testFormatPublicHomeParams,
                result.value.targetedHeaders,
            )
            countIfRequestedVariantWasReturnedUseCase.countCampaignVisit(
                campaignType = experimentVariationCombined,
                queryMap = experimentVariation.first,
                deepLinkQueryMap = experimentVariation.second,
            )
        }
        // Returns the input unchanged; onEach discards this value, so it only signals that the
        // result is not altered.
        return result
    }
}
