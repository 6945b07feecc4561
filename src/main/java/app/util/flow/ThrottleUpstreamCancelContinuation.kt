package app.util.flow
import kotlinx.coroutines.Job

import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.FlowCollector

/**
 * 업스트림이 끝나면 스로틀 작업을 취소합니다.
 *
 * @param cause 완료 원인 (사용하지 않음)
 * @param holder 스로틀 작업을 담는 홀더
 */
private suspend fun <T> FlowCollector<T>.cancelUpstream(
    cause: Throwable?,
    holder: ObjectRef<Job>
) {
    // Cancelling the window job lets the enclosing scope finish without waiting out the remaining
    // delay.
    holder.element.cancel(null)
}
