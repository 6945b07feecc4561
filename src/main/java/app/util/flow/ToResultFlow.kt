package app.util.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
/**
 * `Flow` 내 각 요소를 `Result` 객체로 감싸는 `Flow`입니다.
 *
 * 이 클래스는 다른 `Flow`의 모든 요소를 `Result.success`로 감쌉니다.
 *
 * @param T `Flow`에서 방출되는 요소의 타입입니다.
 * @property flow 요소를 `Result`로 감싸려는 소스 `Flow`입니다.
 */
class ToResultFlow<out T>(
    private val flow: Flow<T>
) : Flow<Result<T>> {
    /**
     * `FlowCollector`를 사용하여 `ToResultFlow`의 모든 요소를 수집합니다.
     *
     * @param collector `ToResultFlow`의 요소를 수집하는 `FlowCollector`입니다.
     */
    override suspend fun collect(collector: FlowCollector<Result<T>>) {
        // Upstream exceptions are not caught here; they propagate to the caller of collect.
        flow.collect(ToResultCollector(collector))
    }

    /**
     * `ToResultFlow`의 요소를 `Result` 객체로 감싸는 `FlowCollector`입니다.
     *
     * @param collector `ToResultFlow`의 요소를 수집하는 `FlowCollector`입니다.
     */
    private class ToResultCollector<T>(
        private val collector: FlowCollector<Result<T>>
    ) : FlowCollector<T> {
        /**
         * 요소를 `Result` 객체로 감싸 `collector`로 방출합니다.
         *
         * @param value `ToResultFlow`의 요소입니다.
         */
        override suspend fun emit(value: T) {
            // Every value, including null, becomes a success; failures are produced only by the
            // catch in toResultFlow.
            val result = Result.success(value)
            collector.emit(result)
        }
    }
}
