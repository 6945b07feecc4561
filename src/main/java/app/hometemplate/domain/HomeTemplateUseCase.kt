/*
 * Builds a targeted CMS page-template GraphQL query and returns the gateway's result unchanged. It
 * turns the home-template campaign properties into targeting parameters and combines them with
 * region and order state into the query options. After the request, it parses the targeted headers
 * from the response against those same parameters and records a campaign visit. The visit is
 * recorded whether the request succeeded or failed.
 */
package app.hometemplate.domain

import app.config.FeatureFlagSource
import app.experiment.variation.CampaignType
import app.graphql.request.GraphQLRequest
import com.apollographql.apollo3.api.Optional
import app.graphql3.ContentCMSMobilePageTemplateQuery
import app.hometemplate.data.DynamicHomeRepository
import app.metrics.Properties
import app.model4.ContentTargetedDocumentOptions
import app.network.formatParams
import app.util.result.ApiError
import home.model.HomeTemplateModel
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import pageentries.domain.CampaignVisitCounter
import pageentries.domain.ConvertGraphQLHeadersToMapUseCase
import region.GetRegionUseCase
import result.Result2 as Result

class HomeTemplateUseCase(
    private val countIfRequestedVariantWasReturnedUseCase: CampaignVisitCounter,
    private val dynamicHomeRepository: DynamicHomeRepository,
    private val getRegionUseCase: GetRegionUseCase,
    private val timeTravelOverrides: FeatureFlagSource,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val getCurrentOrderUseCase: GetOrderModelUseCase,
    private val convertGraphQLHeadersToMapUseCase: ConvertGraphQLHeadersToMapUseCase,
    private val getHomeTemplateGenericCampaignPropertyUseCase: CampaignPropertiesProvider,
) {
    suspend fun invoke(): Result<ApiError, HomeTemplateModel?> {
        // Any result that is not MultiProperties becomes an empty map, so the later steps always
        // get a map to format.
        val properties = getHomeTemplateGenericCampaignPropertyUseCase.getGenericCampaignPropertiesUseCase.invoke(CampaignType.HOME_TEMPLATE_TEST).run {
            (this as? Properties.MultiProperties)?.properties ?: emptyMap()
        }

        // These same params are used twice: as the targeting headers in the request and again when
        // the response headers are parsed.
        val params = properties.formatParams()
        val region = getRegionUseCase.regionRepository.getRegion().applicationCode
        val orderMode = isOrderModeUseCase.isOrderMode()
        // Null when there is no current order model, which leaves orderId absent in the options.
        val orderId = getCurrentOrderUseCase.orderModel?.orderId?.toInt()

        // Each nullable value maps to Optional.Absent rather than Present(null), so the field is
        // left out of the request. isOrderMode is always sent.
        val options =
            ContentTargetedDocumentOptions(
                application = region?.let { Optional.Present(it) } ?: Optional.Absent,
                targetingHeaders = params?.let { Optional.Present(it) } ?: Optional.Absent,
                isOrderMode = Optional.Present(orderMode),
                orderId = orderId?.let { Optional.Present(it) }
                    ?: Optional.Absent,
            )
        val query =
            ContentCMSMobilePageTemplateQuery(options = Optional.Present(options))
        // The mapper pulls homeTemplateModel from the response data, so a null data payload gives
        // Success with a null model rather than a Failure.
        val result: Result<ApiError, HomeTemplateModel?> = dynamicHomeRepository.graphQLGateway.execute(
            GraphQLRequest(query, { data -> data?.homeTemplateModel() }, false)
        )
        // On Failure, getOrNull gives null, so the parser receives null headers.
        val (targetedModel, tags) = convertGraphQLHeadersToMapUseCase.parseQueryPair(params, result.getOrNull()?.targetedHeaders)
        // This runs for every call, before returning, whatever the outcome of the request.
        countIfRequestedVariantWasReturnedUseCase.countCampaignVisit(CampaignType.HOME_TEMPLATE_TEST, targetedModel, tags)
        return result
    }
}
