package app.performance

import app.order.ValidationMessageMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tj.v_2

/**
 * Forwards only upstream values the predicate accepts; order is kept and rejected values are
 * dropped silently.
 */
class FilterFlow(
    private val upstream: v_2,
    private val predicate: ValidationMessageMapper,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            if (predicate(value)) collector.emit(value)
        }
    }
}
