/*
 * Requests six cross-sell recommendations for a product and basket, attaching experiment headers
 * built from the current campaign assignments. invoke rebuilds the headers on each call and passes
 * them with the request to the repository. Request failures and lanes with fewer than two products
 * both come back as null.
 */
package app.crosssell

import app.campaign2.IsCampaignAssignedUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.experiment.variation.CampaignType
import app.experiment.variation.ExperimentRegistry
import app.metrics.Properties
import app.recommendations2.ProductRecommendationParams
import logging.Logger
import nl.ah.appie.framework.network.error.RequestException
import product.model.RecommendedProductList
import app.data.CartRepository as ProductRecommendationsRepository

class GetCrossSellProductsUseCaseImpl(
    private val productRecommendationsRepository: ProductRecommendationsRepository,
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    private val isUserPartOfCampaignUseCase: IsCampaignAssignedUseCase,
) : CrossSellRequests {

    private fun getExperimentHeaders(): Map<String, String> {
        // experiment variables and validation group
        var propertiesMap: Map<String, String>?
        val allActiveVariantUidPairs = observeAssignmentsUseCase().value

        val campaignType = CampaignType.CROSS_SELL_PROPENSITY_TEST
        // Picks the assignments for the cross-sell propensity campaign; this is null when the user
        // has none.
        val campaignVariants = allActiveVariantUidPairs.groupByCampaignGroupName()[campaignType.value]

        val variables = campaignVariants?.firstOrNull()?.liveVariables
        // Missing variables, or any parse result other than MultiProperties, leave an empty
        // properties map.
        val variablesMap = variables?.let { campaignType.parseAction(it) } as? Properties.MultiProperties
        propertiesMap = variablesMap?.properties ?: emptyMap()

        return mutableMapOf<String, String>().apply {
            // Outside CrossSellOnBonus with properties {cm_reranking: "3"} this gives "3"; without
            // that key it gives "6".
            put(
                "X-Variant-Cross-CM",
                // cross sell on bonus overrides any reranking in cross sell
                if (isUserPartOfCampaignUseCase(ExperimentRegistry.CrossSellOnBonus)) "0" else propertiesMap["cm_reranking"] ?: "6",
            )

            // cross sell on bonus default threshold should be 0
            if (isUserPartOfCampaignUseCase(ExperimentRegistry.CrossSellOnBonus)) {
                put("X-CrossSell-Score-Threshold", "0.0")
            } else {
                // Outside CrossSellOnBonus the threshold header is sent only when the campaign
                // defines propensity_threshold, and is omitted otherwise.
                propertiesMap["propensity_threshold"]?.let {
                    put("X-CrossSell-Score-Threshold", it)
                }
            }
        }
    }

    /**
     * Returns null when the repository returns null, when fewer than two products come back, or on
     * RequestException; any other exception propagates.
     */
    suspend operator fun invoke(request: CrossSellRequests.Request): RecommendedProductList? {
        return try {
            productRecommendationsRepository.loadSession(
                ProductRecommendationParams(
                    webShopId = request.productId,
                    size = 6,
                    items = request.basketItems,
                    requestHeaders = getExperimentHeaders(),
                ),
            )?.takeIf { it.products.size >= 2 }
        } catch (requestException: RequestException) {
            Logger.d("Unable to load expandable cross sell product lane $requestException")
            null
        }
    }
}
