package app.mylist.view

import app.lifecycle.observer.postTrigger
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class ListFlowCollector(private val viewModel: ListViewModel) {
    // Posts a close event whenever the shopping intent or the order mode emits
    suspend fun collectFlows() {
        // Values are dropped so both flows emit Unit and can be merged.
        val garleTroFlow = viewModel.observeGarleTroUseCase.observe().map {}
        val orderModeFLow = viewModel.observeOrderModeUseCase.observe().map {}
        // Suspends until both source flows complete or the collector is cancelled.
        merge(garleTroFlow, orderModeFLow).collect { viewModel.closeEvents.postTrigger() }
    }
}
