/*
 * A cold Flow that passes on, in upstream order, only the upstream values the suspend predicate
 * accepts; each collect collects upstream again.
 */
package app.performance

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow(
    private val upstream: Flow<*>,
    private val predicate: suspend (Any?) -> Boolean,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            if (predicate(value)) collector.emit(value)
        }
    }
}
