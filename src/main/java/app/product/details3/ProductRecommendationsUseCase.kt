/*
 * Loads ten product recommendations for a web shop item, sending the current list's items as
 * basket context. Experiment assignments decide which request headers go with the call.
 */
package app.product.details3

import app.campaign2.ObserveAssignmentsUseCase
import app.data.CartRepository
import app.experiment.variation.CampaignType
import app.experiment.variation.ExperimentRegistry
import app.metrics.Properties
import app.mylist.toBasketItems
import app.recommendations2.ProductRecommendationParams
import listdomain.GetCurrentListUseCase

class ProductRecommendationsUseCase(
    val productRecommendationsRepository: CartRepository,
    val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
    val getCurrentListUseCase: GetCurrentListUseCase,
) {
    /**
     * With no current list the items parameter is null. The mutable header map is copied to a
     * read-only map before it is sent.
     */
    suspend fun loadRecommendations(webShopId: Long) = productRecommendationsRepository.loadSession(
        params = ProductRecommendationParams(
            webShopId = webShopId,
            size = 10,
            items = getCurrentListUseCase.currentList?.toBasketItems(),
            requestHeaders = mutableMapOf<String, String>().apply {
                // The re-ranking experiment's variation ("Variation 1") zeroes the score
                // threshold and cross CM; every other user gets cross CM 10.
                if (observeAssignmentsUseCase().value.containsVariationGroup(ExperimentRegistry.PdpCrossSellReRanking.variantTwo)) {
                    // In this branch no extra property header is added, whatever other campaigns
                    // are assigned.
                    put("X-CrossSell-Score-Threshold", "0.0")
                    put("X-Variant-Cross-CM", "0")
                } else {
                    // Assignments are read again here, so this branch sees the value current at
                    // this moment.
                    put("X-Variant-Cross-CM", "10")
                    // The first AKO_RANK variation may carry a single extra header in its live variables
                    val properties = observeAssignmentsUseCase().value
                        .groupByCampaignGroupName()[CampaignType.AKO_RANK.value]
                        ?.firstOrNull()
                        ?.liveVariables
                        ?.let { CampaignType.AKO_RANK.parseAction(it) } as? Properties.SingleProperty
                    // A parse result of any other kind becomes null through the safe cast, leaving
                    // just the cross CM header. For a single property named N with value V, the
                    // request carries X-Variant-Cross-CM 10 and N V.
                    if (properties != null) put(properties.name, properties.value)
                }
            }.toMap(),
        ),
    )
}
