/*
 * Reads the current variation groups once and records up to two visit ids, the deboost campaign's
 * variation id and HideSponsoredProducts.variationId, through the repository from
 * getShoppingListRepository.
 */
package app.fenvotia.presentation

import app.experiment.variation.CampaignType
import app.experiment.variation.HideSponsoredProducts

class CampaignCountCoroutine(private val viewModel: TaxonomyProductListViewModel) {
    suspend operator fun invoke() {
        viewModel.baseProductFilterViewModelDeps.getAssignmentsUseCase().variationGroups.value.let { variationGroups ->
            val campaignVariationId =
                variationGroups.getVariationIdForCampaign(CampaignType.PRODUCT_SEARCH_AND_BROWSE_DEBOOST)
            val countCampaignVisit = viewModel.deps.getShoppingListRepository()
            val shouldBeHidden = HideSponsoredProducts.variationId
            // listOfNotNull drops whichever id is null, so recordVisitIds may get two ids, one or
            // none.
            countCampaignVisit.recordVisitIds(*listOfNotNull(campaignVariationId, shouldBeHidden).toIntArray())
        }
    }
}
