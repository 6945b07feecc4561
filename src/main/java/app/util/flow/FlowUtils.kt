package app.util.flow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * `Flow`와 `transform` 함수로 매핑된 `Flow`를 만듭니다.
 *
 * @param transform 각 요소에 적용되는 변환 함수입니다.
 * @return 매핑된 새로운 `Flow`를 반환합니다.
 */
fun <T, R> Flow<T>.mapFlow(transform: (T) -> R): Flow<R> =
    map { transform(it) }

/**
 * 수집을 시작할 때 `null`을 먼저 내보내는 `Flow`를 반환합니다.
 *
 * @return 원본 `Flow`의 요소 앞에 `null`을 내보내는 새로운 `Flow`를 반환합니다.
 */
fun <T> Flow<T?>.conflate(): Flow<T?> = onStart { emit(null) }

/**
 * `action`의 결과를 내보내는 `Flow`를 만듭니다.
 *
 * @param action 수집될 때 실행되는 suspend 함수입니다.
 * @return `action`의 결과를 내보내는 새로운 `Flow`를 반환합니다.
 */
fun <T> collectWhileActive(action: suspend () -> T): Flow<T> = flow { emit(action()) }

/**
 * `action`을 실행한 뒤 `Unit`을 내보내는 `Flow`를 만듭니다.
 *
 * @param action 수집될 때 실행되는 suspend 함수입니다.
 * @return `action`이 끝나면 `Unit`을 내보내는 새로운 `Flow`를 반환합니다.
 */
fun collectLatestAction(action: suspend () -> Unit): Flow<Unit> = flow {
    // The action finishes before anything is emitted, so a collector sees Unit only after the
    // action completes; if it throws, nothing is emitted.
    action()
    emit(Unit)
}

/**
 * 모든 요소를 `Result.success`로 감싸고, 발생한 예외는 `Result.failure`로 내보내는 새로운 `Flow`를 만듭니다.
 */
fun <T> Flow<T>.toResultFlow(): Flow<Result<T>> {
    // Each upstream element is wrapped in Result.success here, before the catch below is attached.
    val base = ToResultFlow(this)
    // Placed after the wrapper, catch turns an upstream exception into one final Result.failure
    // and then the flow completes.
    return base.catch { cause -> emit(Result.failure(cause)) }
}

/**
 * 새 코루틴에서 `Unit`을 내보냅니다.
 */
fun MutableSharedFlow<Unit>.trigger() {
    // A new scope is created on every call and the job is not kept, so trigger returns before emit
    // runs and the emission cannot be cancelled by the caller.
    CoroutineScope(Dispatchers.Main.immediate).launch {
        emit(Unit)
    }
}
