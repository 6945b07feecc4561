package cookbook

import app.campaign2.IsVariationGroupAssignedUseCase
import app.experiment.variation.ExperimentRegistry

/** Whether the member is in the variant of the cookbook's add-to-cart experiment that shows the add-to-cart button on recipes. */
class IsAddToCartInCookbookEnabledUseCase(private val isVariationGroupAssigned: IsVariationGroupAssignedUseCase) {
    fun isVariationEnabled(): Boolean = isVariationGroupAssigned(ExperimentRegistry.AddToCartCtaInCookbook.variantTwo)
}
