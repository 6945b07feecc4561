/*
 * Wraps a state flow as a plain flow whose collectors receive each source emission passed through
 * mapper by a private collector.
 */
package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class MappedStateFlow(
    private val mapper: (Any?) -> Any?,
    source: StateFlow<Any?>,
) : Flow<Any?> {
    private val source: Flow<Any?> = source

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(DefaultMappingCollector(collector, mapper))
    }

    private class DefaultMappingCollector(
        private val collector: FlowCollector<Any?>,
        private val mapper: (Any?) -> Any?
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Mapping runs in the collecting coroutine once per emitted value, with no caching of
            // results.
            collector.emit(mapper(value))
        }
    }
}
