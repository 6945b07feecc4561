/*
 * Wraps an upstream flow of task update maps. Each collect call wraps the downstream collector in
 * a fresh filtering collector and collects upstream anew.
 */
package app.loading.tasks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only non-empty maps of task updates
class FilteredTaskFlow(
    private val upstream: Flow<Map<String, FlowTaskUpdate>>
) : Flow<Map<String, FlowTaskUpdate>> {
    override suspend fun collect(collector: FlowCollector<Map<String, FlowTaskUpdate>>) {
        val filteredCollector = FilteredTaskFlowCollector(collector)
        upstream.collect(filteredCollector)
    }

    private class FilteredTaskFlowCollector(
        private val collector: FlowCollector<Map<String, FlowTaskUpdate>>
    ) : FlowCollector<Map<String, FlowTaskUpdate>> {

        /**
         * Dropping empty maps hides the empty seed that the scan in RunTasksFlatMapLatestLambda
         * emits before any task reports.
         */
        override suspend fun emit(value: Map<String, FlowTaskUpdate>) {
            if (value.isNotEmpty()) {
                collector.emit(value)
            }
        }
    }
}
