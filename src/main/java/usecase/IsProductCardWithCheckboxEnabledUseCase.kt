package usecase

import app.campaign2.IsVariationGroupAssignedUseCase
import app.experiment.variation.ExperimentRegistry

/**
 * Whether the member is in the "A: With checkbox" group of the ProductCardWithCheckbox experiment (the ingredients sheet's product cards with a checkbox).
 */
class IsProductCardWithCheckboxEnabledUseCase(private val isVariationGroupAssigned: IsVariationGroupAssignedUseCase) {
    operator fun invoke(): Boolean = isVariationGroupAssigned(ExperimentRegistry.ProductCardWithCheckbox.variantTwo)
}
