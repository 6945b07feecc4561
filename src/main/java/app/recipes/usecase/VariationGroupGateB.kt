/*
 * Reports whether variant two of CookingLabelForRecipes is assigned, both as a property and as a
 * function, and each read asks the checker again.
 */
package app.recipes.usecase

import app.campaign2.IsVariationGroupAssignedUseCase
import app.experiment.variation.ExperimentRegistry

class VariationGroupGateB(variationGroupUseCase: IsVariationGroupAssignedUseCase) {
    val variationGroup: IsVariationGroupAssignedUseCase = variationGroupUseCase
    val isVariationEnabled: Boolean
        get() = variationGroup(ExperimentRegistry.CookingLabelForRecipes.variantTwo)

    /** Whether the variation is assigned now ([isVariationEnabled]). */
    @JvmName("isVariationEnabledNow")
    fun isVariationEnabled(): Boolean = isVariationEnabled
}
