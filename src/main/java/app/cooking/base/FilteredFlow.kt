/*
 * Each collect subscribes to the source again and forwards only Loaded recipe states downstream.
 */
package app.cooking.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        this.source.collect(FilteredFlowCollector(collector))
    }
}
