package app.campaign2

import app.devicefilter.PrilaNixRepository
import app.experiment.variation.Permission
import app.experiment.variation.VariationGroupDefinition

class GetAssignedVariationGroupUseCase(
    private val prilaNixRepository: PrilaNixRepository
) {

    /**
     * Uses the current snapshot only; returns null when the campaign has no assigned group.
     */
    operator fun invoke(campaign: Permission): VariationGroupDefinition? {
        val assignment = prilaNixRepository.assignmentsFlow.value

        return assignment.findVariationGroupForCampaign(campaign)
    }
}
