/*
 * Builds a comma-separated analytics string from the current assignment snapshot, covering
 * registry experiments and then grouped campaign types.
 */
package app.campaign2

import app.experiment.variation.CampaignType
import app.experiment.variation.ExperimentRegistry

class AssignedCampaignsAsAnalyticsStringUseCase(
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase
) {

    fun toAnalyticsString(): String {
        // The StateFlow value is read once, so the string reflects assignments at call time only.
        val assignments = observeAssignmentsUseCase().value

        // Takes the first matching group per registry experiment; for example, campaign 12 with
        // counted group 3 gives C12=VG3/1.
        val registryFragments = ExperimentRegistry.experiments.mapNotNull { campaign ->
            assignments.variationGroups
                .firstOrNull { it.campaign.id == campaign.id }
                ?.let { vg -> formatAnalyticsKey(vg.campaign.id, vg.id, if (vg.isCounted) 1 else 0) }
        }

        val byGroupName = assignments.groupByCampaignGroupName()
        val dynamicFragments = CampaignType.entries.mapNotNull { type ->
            byGroupName[type.value]?.map { permission ->
                formatAnalyticsKey(permission.campaign.id, permission.id, if (permission.isCounted) 1 else 0)
            }
        }

        // Registry fragments come first, and with no matches the result is an empty string.
        return (registryFragments + dynamicFragments.flatten()).joinToString(",")
    }
}
