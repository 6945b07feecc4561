package app.util.flow

import kotlinx.coroutines.flow.AbstractFlow
/**
 * 단일 라이브 이벤트 흐름.
 */
abstract class SingleLiveEvent<T> : AbstractFlow<T>() {
    /**
     * 데이터를 게시합니다.
     *
     * @param value 게시할 데이터입니다.
     */
    abstract fun post(value: T)
}
