package orderdetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tj.b_2

/**
 * Passes on only the `true` values emitted by [upstream].
 */
internal class ConnectionFilter(private val upstream: b_2<*>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect {
        // The cast throws ClassCastException if upstream emits anything but a Boolean; false
        // values are dropped.
        if (it as Boolean) collector.emit(it)
    }
}
