/*
 * Turns each upstream Boolean into true only when it is true and the view model's state is
 * OrdersState.Error at that moment, and into false otherwise. The state is read afresh for every
 * value rather than once at collect, so a connection change after a failed load is what yields
 * true.
 */
package myorders.overview

import app.order.viewdata.OrdersState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingTriggerMapFlow(
    private val upstream: Flow<Boolean>,
    private val viewModel: OrdersOverviewViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LoadingTriggerMapCollector(collector, viewModel))
    }

    private class LoadingTriggerMapCollector<T>(
        private val downstream: FlowCollector<Boolean>,
        private val viewModel: OrdersOverviewViewModel
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // For example, true while the state is Content gives false, and true while the state
            // is Error gives true.
            downstream.emit(
                value as Boolean && viewModel._mutableViewState.value is OrdersState.Error
            )
        }
    }
}
