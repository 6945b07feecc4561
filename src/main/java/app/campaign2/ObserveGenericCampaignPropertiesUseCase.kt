/*
 * Maps each upstream Assignment to parsed Properties for one campaign type, emitting null when no
 * usable live variables exist.
 */
package app.campaign2

import app.experiment.variation.CampaignType
import app.metrics.Properties
import experiments.Assignment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveGenericCampaignPropertiesUseCase(
    private val upstream: Flow<Assignment>,
    private val campaign: CampaignType?,
) : Flow<Properties?> by upstream.map(
    { assignments ->

        val variableJson = campaign?.let {
            assignments.groupByCampaignGroupName()
                .get(campaign.value)
                ?.firstOrNull { it.liveVariables != null }
                ?.liveVariables

        }

        /**
         * A null campaign type makes every emission null.
         */
        if (campaign == null || variableJson == null) {
            null
        } else {
            val parseAction = campaign.parseAction(variableJson)
            parseAction
        }

    })
