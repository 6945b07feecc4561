package app.util.flow
import kotlinx.coroutines.Job

import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 업스트림으로 부터 데이터를 가져와서 일정 시간 동안 첫 번째 데이터만 처리합니다.
 * 이 함수는 업스트림에서 데이터를 수집하는 것을 중단하지 않습니다.
 *
 * @param upstream 데이터를 제공하는 업스트림 Flow입니다.
 * @param holder 스로틀 작업을 담는 홀더입니다.
 * @param windowDuration 첫 번째 이벤트가 발생한 후 추가 이벤트를 억제하는 데 사용되는 시간 간격입니다.
 */
private suspend fun <T> FlowCollector<T>.throttleFirstContinuation(
    upstream: Flow<T>,
    holder: ObjectRef<Job>,
    windowDuration: Long
): Unit = coroutineScope {
    // The collector launches its window jobs in this coroutineScope, so collection returns only
    // after the last throttle delay also ends.
    val collector = ThrottleCollector(holder, this@throttleFirstContinuation, this, windowDuration)
    upstream.collect(collector)
}
