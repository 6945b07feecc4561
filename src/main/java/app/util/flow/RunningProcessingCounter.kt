package app.util.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * 실행 중인 처리 수를 세는 `StateFlow`입니다.
 */
class RunningProcessingCounter : StateFlow<Int> {
    /**
     * `Counter`의 상태를 포함하는 `MutableStateFlow`.
     */
    val counter: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * These members delegate to counter so this type behaves exactly as the wrapped state flow.
     */
    override val replayCache: List<Int> get() = counter.replayCache

    override val value: Int get() = counter.value

    /**
     * Collecting never completes normally, because collecting a state flow suspends until
     * cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Int>): Nothing {
        counter.collect(collector)
    }

    /**
     * `Counter`의 값을 감소시킵니다.
     */
    fun decrement() = counter.update { (it - 1).coerceAtLeast(0) }

    /**
     * `Counter`의 값을 증가시킵니다.
     */
    fun increment() = counter.update { (it + 1) }
}
