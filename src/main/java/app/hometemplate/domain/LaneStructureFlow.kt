/*
 * Turns each upstream signal into one lane list. The list comes from the CMS home template when
 * DYNAMIC_HOME is on, and from HomeLaneConfig otherwise.
 */
package app.hometemplate.domain

import home.model.LaneModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result2 as Result

class LaneStructureFlow(
    private val upstream: Flow<Unit>,
    private val dependencies: LaneStructureDependencies,
    ) : Flow<List<LaneModel>> {
    override suspend fun collect(collector: FlowCollector<List<LaneModel>>) {
        // Every upstream emission triggers a fresh template request and exactly one emit. These
        // run one at a time inside this collect.
        upstream.collect {

            val lanes = if (dependencies.featureFlag.value) {
                // A Failure, or a Success whose model is null, falls back to the fixed lanes. In
                // those cases no error reaches the collector.
                when (val templateResult = dependencies.homeTemplateUseCase.invoke()) {
                    is Result.Success -> templateResult.value?.lanes ?: HomeLaneConfig.lanes
                    is Result.Failure -> HomeLaneConfig.lanes
                }
            } else {
                HomeLaneConfig.lanes
            }

            collector.emit(lanes)
        }
    }
}
