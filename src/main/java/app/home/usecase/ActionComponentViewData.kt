/*
 * Turns each nullable benefits model from the upstream stream into a success result. Upstream
 * failures propagate to the collector as thrown exceptions, not as failure results.
 */
package app.home.usecase

import app.benefits.ObserveComponentStateUseCase
import app.lane2.BenefitsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionComponentViewData(
    private val upstream: ObserveComponentStateUseCase
) : Flow<Result<BenefitsModel?>> {
    override suspend fun collect(collector: FlowCollector<Result<BenefitsModel?>>) {
        upstream.collect { benefitsModel: BenefitsModel? ->
            collector.emit(Result.success(benefitsModel))
        }
    }
}
