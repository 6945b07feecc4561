/*
 * Exposes a Flow that maps each upstream Assignment to this campaign's variation group, which may
 * be null.
 */
package app.campaign2

import app.experiment.variation.Experiment
import app.experiment.variation.VariationGroupDefinition
import experiments.Assignment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveAssignedVariationGroupUseCase(
    private val downstreamUpstream: Flow<Assignment>,
    private val campaign: Experiment
) : Flow<VariationGroupDefinition?> by downstreamUpstream.map({
    it.findVariationGroupForCampaign(
        campaign
    )
})
