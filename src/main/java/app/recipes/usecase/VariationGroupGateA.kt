/*
 * Exposes the variation checker and whether variant two of AddToCartCtaInCookbook is assigned,
 * which is evaluated afresh on every read.
 */
package app.recipes.usecase

import app.campaign2.IsVariationGroupAssignedUseCase
import app.experiment.variation.ExperimentRegistry

class VariationGroupGateA(variationGroupUseCase: IsVariationGroupAssignedUseCase) {
    val variationGroup: IsVariationGroupAssignedUseCase = variationGroupUseCase
    val isVariationEnabled: Boolean
        get() = variationGroup(ExperimentRegistry.AddToCartCtaInCookbook.variantTwo)
}
