/*
 * Handles an OptOutConfirmed event by building a flow from OptOutFlowBuilder with the view model,
 * then emits everything tj.v_2 yields for it.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class OptOutSecondaryFlatMapContinuation(private val viewModel: DorviRelOverviewViewModel) {
    suspend fun invoke(flowCollector: FlowCollector<Any>, event: StampsEvent.OptOutConfirmed) {
        val switchFlow = flow(OptOutFlowBuilder(null, viewModel))
        flowCollector.emitAll(tj.v_2(OptOutFlowSuccessBuilder(2, null), switchFlow))
    }
}
