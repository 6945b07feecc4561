package app.product.details3

import app.campaign2.ObserveAssignmentsUseCase
import app.data.CartRepository
import app.experiment.variation.CampaignType
import app.experiment.variation.ExperimentRegistry
import app.metrics.Properties
import app.mylist.toBasketItems
import app.recommendations2.ProductRecommendationParams
import listdomain.GetCurrentListUseCase

/**
 * Builds the request for product recommendations, with quantity, basket contents and experiment
 * headers.
 */
class ProductRecommendationsUseCase(
    val productRecommendationsRepository: CartRepository,
    val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    val getCurrentListUseCase: GetCurrentListUseCase,
) {
    /**
     * When there is no current list, products is null rather than an empty list.
     */
    suspend fun loadRecommendations(webShopId: Long) = productRecommendationsRepository.loadSession(
        productRecommendationParams = ProductRecommendationParams(
            webShopId = webShopId,
            quantity = 10,
            products = getCurrentListUseCase()?.toBasketItems(),
            experimentHeaders = mutableMapOf<String, String>().apply {
                // The variant-one group of the cross-sell re-ranking experiment zeroes the score
                // threshold and cross CM; every other user gets cross CM 10.
                if (observeAssignmentsUseCase.assignmentsRepository.assignments.value.containsVariationGroup(ExperimentRegistry.PdpCrossSellReRanking.variantOne)) {
                    put("X-CrossSell-Score-Threshold", "0.0")
                    put("X-Variant-Cross-CM", "0")
                } else {
                    put("X-Variant-Cross-CM", "10")
                    // The first AKO_RANK variation may carry a single extra header in its live variables
                    val properties = observeAssignmentsUseCase.assignmentsRepository.assignments.value
                        .variationGroupsByCampaign[CampaignType.AKO_RANK.key]
                        ?.firstOrNull()
                        ?.liveVariables
                        ?.let { CampaignType.AKO_RANK.parseAction(it) } as? Properties.SingleProperty
                    // Only a single-property action adds a header; a missing campaign, empty group
                    // list or other action type adds none.
                    if (properties != null) put(properties.name, properties.value)
                }
            }.toMap(),
        ),
    )
}
