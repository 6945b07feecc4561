/*
 * Exposes the given variation group checker as a public property, nothing else.
 */
package app.recipes.usecase

import app.campaign2.IsVariationGroupAssignedUseCase

class VariationGroupHolderA(variationGroupUseCase: IsVariationGroupAssignedUseCase) {
    val variationGroup: IsVariationGroupAssignedUseCase = variationGroupUseCase
}
