package usecase

import app.campaign2.IsVariationGroupAssignedUseCase
import app.experiment.variation.ExperimentRegistry

/**
 * Whether the member is in the "A: Clickable smart note" group of the VagueTermSearch experiment (the ingredients sheet's clickable search for vague ingredient terms).
 */
class IsVagueTermSearchEnabledUseCase(private val isVariationGroupAssigned: IsVariationGroupAssignedUseCase) {
    operator fun invoke(): Boolean = isVariationGroupAssigned(ExperimentRegistry.VagueTermSearch.variantTwo)
}
