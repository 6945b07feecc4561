/*
 * Parses the live variables of a campaign type's first grouped entry, taken from the current
 * assignment snapshot, into Properties.
 */
package app.campaign2

import app.experiment.variation.CampaignType
import app.metrics.Properties

class GetGenericCampaignPropertiesUseCase(
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase
) {

    operator fun invoke(campaign: CampaignType): Properties? {
        val assignment = observeAssignmentsUseCase().value

        val variableJson =
            assignment.groupByCampaignGroupName()[campaign.value]?.firstOrNull()?.liveVariables

        // Null if the group is absent or its first entry lacks live variables.
        variableJson ?: return null
        val parseAction = campaign.parseAction(variableJson)
        return parseAction
    }
}
