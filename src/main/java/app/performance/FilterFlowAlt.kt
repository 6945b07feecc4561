package app.performance

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same filtering as FilterFlow, with a predicate of its own; accepted values keep upstream
 * order.
 */
class FilterFlowAlt(
    private val upstream: Flow<*>,
    private val predicate: suspend (Any?) -> Boolean,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            if (predicate(value)) collector.emit(value)
        }
    }
}
