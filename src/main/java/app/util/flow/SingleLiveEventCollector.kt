package app.util.flow

import kotlinx.coroutines.flow.FlowCollector
/**
 * 단일 라이브 이벤트 콜렉터.
 */
class SingleLiveEventCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values pass through unchanged to the downstream collector.
        collector.emit(value)
    }
}
