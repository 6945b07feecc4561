package app.util.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
/**
 * 값이 0보다 큰지 여부를 내보내는 `Flow`입니다.
 */
class RunningFlow(private val flow: Flow<Int>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(RunningCollector(collector))
    }

    /**
     * 값이 0보다 크면 `true`를 내보내는 `FlowCollector`.
     */
    private class RunningCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // For example, counts 0, 2, 1, 0 become false, true, true, false.
            val running = value > 0
            collector.emit(running)
        }
    }
}
