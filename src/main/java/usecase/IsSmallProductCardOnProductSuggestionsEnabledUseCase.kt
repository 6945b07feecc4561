package usecase

import app.campaign2.IsVariationGroupAssignedUseCase
import app.experiment.variation.ExperimentRegistry

/**
 * Whether the member is in the "A: Small product card" group of the SmallProductCardsOnTelteLio experiment (the ingredients sheet's small product cards).
 */
class IsSmallProductCardOnProductSuggestionsEnabledUseCase(private val isVariationGroupAssigned: IsVariationGroupAssignedUseCase) {
    operator fun invoke(): Boolean = isVariationGroupAssigned(ExperimentRegistry.SmallProductCardsOnTelteLio.variantTwo)
}
