package orderdetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the elements of [upstream] that are [OrderDetailViewData.Error], skips the others.
 */
internal class ConnectionIsInstanceFilter<T>(private val upstream: Flow<*>) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) = upstream.collect {
        // The unchecked cast is only sound if T is OrderDetailViewData.Error or one of its supertypes.
        if (it is OrderDetailViewData.Error) collector.emit(it as T)
    }
}
