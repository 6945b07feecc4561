package app.performance

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only the values of the [flow] that match the [predicate].
 */
internal class FirstLoadFlow<T>(
    private val flow: Flow<T>,
    private val predicate: (T) -> Boolean,
): Flow<T> {
    /**
     * Values not matching the predicate are dropped; completion and errors of the source flow pass
     * through unchanged.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect { value ->
            if (predicate.invoke(value)) {
                collector.emit(value)
            }
        }
    }
}
