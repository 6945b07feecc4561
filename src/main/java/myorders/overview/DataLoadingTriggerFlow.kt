/*
 * Wraps an upstream Unit flow and emits one Unit downstream for each upstream value, so refresh
 * events can join the screen's reload triggers.
 */
package myorders.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DataLoadingTriggerFlow(
    private val upstream: Flow<Unit>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect { collector.emit(Unit) }
    }
}
