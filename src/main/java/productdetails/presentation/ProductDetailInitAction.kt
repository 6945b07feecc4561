/*
 * On initialization, invokes the view model's campaign-visit counter with the product-details
 * reverse-zoom experiment as its only permission.
 */
package productdetails.presentation

import app.experiment.variation.ExperimentRegistry

class ProductDetailInitAction(
    private val viewModel: ProductDetailViewModelLegacy,
) {
    suspend fun initialize() {
        viewModel.countCampaignVisitUseCase(
            permission = arrayOf(ExperimentRegistry.ProductDetailsReverseZoom.instance),
        )
    }
}
