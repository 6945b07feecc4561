/*
 * Looks up the variation group assigned to a campaign in the repository's current assignment
 * snapshot.
 */
package app.campaign2

import app.devicefilter.PrilaNixRepository
import app.experiment.variation.Experiment
import app.experiment.variation.VariationGroupDefinition

class GetAssignedVariationGroupUseCase(
    private val prilaNixRepository: PrilaNixRepository
) {

    operator fun invoke(campaign: Experiment): VariationGroupDefinition? {
        val assignment = prilaNixRepository.assignmentsFlow.value

        // A null result passes straight through to the caller.
        return assignment.findVariationGroupForCampaign(campaign)
    }
}
