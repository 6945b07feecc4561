/*
 * Checks whether any variation group in the current assignment snapshot belongs to the given
 * campaign.
 */
package app.campaign2

import app.devicefilter.PrilaNixRepository
import app.experiment.variation.Experiment as Permission

class IsCampaignAssignedUseCase(private val prilaNixRepository: PrilaNixRepository) {
    operator fun invoke(campaign: Permission): Boolean {
        val assignment = prilaNixRepository.assignmentsFlow.value
        // Matches on campaign id only, not on object identity.
        return assignment.variationGroups.any { it.campaign.id == campaign.id }
    }

    /** As [invoke]. */
    fun isAssigned(campaign: Permission): Boolean = invoke(campaign)
}
