package app.util.flow

import kotlinx.coroutines.flow.Flow
import tj.flow

/**
 * 단일 라이브 이벤트를 `Flow`로 변환합니다.
 */
fun <T> SingleLiveEvent<T>.asFlow(): Flow<T> = flow {
    // The receiver is collected inside a cold flow builder, so each new collector triggers its own
    // collection.
    this@asFlow.collect(SingleLiveEventCollector(this))
}
