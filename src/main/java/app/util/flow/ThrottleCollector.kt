package app.util.flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * 스로틀링 로직을 구현한 Flow 수집기입니다.
 * 일정 시간 동안 첫 번째 데이터만 처리하고 나머지는 무시합니다.
 *
 * @param holder 스로틀 작업을 담는 홀더
 * @param collector 데이터를 내보낼 다운스트림 수집기
 * @param scope 코루틴 스코프
 * @param duration 스로틀링 지속 시간 (밀리초)
 */
class ThrottleCollector<T>(
    private val holder: ObjectRef<Job>,
    private val collector: FlowCollector<T>,
    private val scope: CoroutineScope,
    private val duration: Long
) : FlowCollector<T> {
    /**
     * 수집된 데이터를 처리합니다.
     * 이미 작업이 진행 중이면 현재 데이터를 무시하고,
     * 그렇지 않으면 데이터를 처리하고 일정 시간 동안 추가 데이터를 무시합니다.
     *
     * @param value 처리할 데이터
     */
    override suspend fun emit(value: T) {
        // 작업 홀더의 작업이 아직 실행 중인 경우 무시함.
        if (holder.element.isActive) {
            // Values arriving while the window job is active are dropped, not buffered; upstream
            // collection itself continues.
            return
        }
        // Collector에서 데이터를 발행함
        collector.emit(value)
        // 스로틀 구간 동안 유지되는 새로운 코루틴을 시작함.
        holder.element = scope.launch {
            // 일정 시간 동안 대기함.
            delay(duration)
        }
    }
}
