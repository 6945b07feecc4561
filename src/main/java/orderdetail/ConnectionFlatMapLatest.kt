package orderdetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Switches to [connectionFlow] each time [upstream] emits an error state,
 * cancelling the previous collection.
 */
internal fun <R> ConnectionFlatMapLatest(upstream: Flow<*>, connectionFlow: Flow<R>): Flow<R> =
    upstream.flatMapLatest { value ->
        value as OrderDetailViewData.Error
        // The cast above throws for any non-error value, so upstream must emit only
        // OrderDetailViewData.Error.
        connectionFlow
    }
