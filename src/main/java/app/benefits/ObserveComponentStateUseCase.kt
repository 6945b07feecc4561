/*
 * Turns a Boolean upstream flow into nullable benefits models, with one emission per upstream
 * value.
 */
package app.benefits

import app.lane2.BenefitsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveComponentStateUseCase(
    private val upstream: Flow<Boolean>,
    private val useCase: BenefitsComponentDependencies,
) : Flow<BenefitsModel?> {

    override suspend fun collect(collector: FlowCollector<BenefitsModel?>) {
        // When the value is true, it emits null. When it is false, it recomputes activation
        // progress on every emission, so it picks up the latest member state.
        upstream.collect { state: Boolean ->
            val emit = if (state) {
                null
            } else {
                BenefitsModel(
                    profileProgressType = useCase
                        .activationProgressUseCase
                        .computeActivationProgress()
                )
            }

            collector.emit(emit)
        }
    }
}
