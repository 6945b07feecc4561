/*
 * Keeps the given variation group checker publicly readable and adds no logic.
 */
package app.recipes.usecase

import app.campaign2.IsVariationGroupAssignedUseCase

class VariationGroupHolderD(variationGroupUseCase: IsVariationGroupAssignedUseCase) {
    val variationGroup: IsVariationGroupAssignedUseCase = variationGroupUseCase
}
