package app.tabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import listdomain.ObserveListCounterUseCase

/**
 * A [Flow] of Int values taken from each list counter.
 */
class IntegerFlow(
    private val upstream: Flow<ObserveListCounterUseCase.Counter>
) : Flow<Int> {
    /**
     * Each upstream counter becomes exactly one emission of its valuableItems count, and nothing
     * is filtered or deduplicated.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { itemCounter -> collector.emit(itemCounter.valuableItems) }
    }
}
