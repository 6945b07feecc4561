/*
 * Loads alternative product recommendations for the view model's product and publishes the outcome
 * to its uiState. It picks a suggestion cap from the experiment assignment and turns the campaign
 * properties into a metadata map. It then refreshes the recommendation session and builds card
 * data through the view model. A non-empty result also records a campaign visit, and failures
 * other than cancellation become an Error state.
 */
package app.belbetor.params

import app.experiment.variation.CampaignType
import app.experiment.variation.ExperimentRegistry
import app.recommendations2.ProductRecommendationParams
import app.metrics.Properties
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import product.model.RecommendedProductList

internal class FetchProductsCoroutine(private val viewModel: ChooseAlternativeProductViewModel) {

    suspend fun run() {
        try {
            with(viewModel.alternativeProductsUseCase) {
                // The capped variant asks for fewer suggestions.
                val maxSuggestionsCount: Int =
                    if (viewModel.isVariationGroupAssignedUseCase(ExperimentRegistry.ProductSearchCapAlternatives.variantTwo)) {
                        11
                    } else {
                        30
                    }

                // The properties of the assigned variation are passed along with the request as headers.
                // Unassigned or other variations send an empty map rather than null.
                val metaData = when (val properties = getGenericCampaignPropertiesUseCase(CampaignType.PRODUCT_ALTERNATIVES_TEST)) {
                    is Properties.SingleProperty -> mapOf(properties.name to properties.value)
                    is Properties.MultiProperties -> properties.properties
                    null -> emptyMap()
                }

                // A null list from the repository still yields Success with an empty list, not
                // Error.
                val recommendations: RecommendedProductList? =
                    productRecommendationsRepository.refreshSession(
                        ProductRecommendationParams(
                            viewModel.shoppableProduct.webshopId,
                            maxSuggestionsCount,
                            null,
                            metaData
                        )
                    )

                // update replaces whatever state was held, such as Loading, with the result.
                viewModel.uiState.update {
                    ProductsState.Success(
                        products = recommendations?.let { new ->
                            viewModel.buildAlternativeProducts(new)
                        }
                            ?.also {
                                // The call-to-action visit is counted only when at least one card
                                // will be shown, so empty or null results record nothing.
                                if (it.isNotEmpty()) {
                                    viewModel.countCampaignVisitUseCase(
                                        ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens
                                    )
                                }
                            }
                            ?: emptyList()
                    )
                }
            }
        } catch (exception: Exception) {
            // Rethrowing cancellation lets the coroutine stop normally when its scope is
            // cancelled, instead of surfacing an Error state.
            if (exception is CancellationException) throw exception
            // Any other exception thrown while fetching or building the list replaces the state with
            // Error.
            viewModel.uiState.update { ProductsState.Error(error = exception) }
        }
    }
}
