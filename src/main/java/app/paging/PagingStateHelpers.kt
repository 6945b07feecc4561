package app.paging

/** Paging state helpers for callers outside a paginator. */
object PagingStateHelpers {
    /** Key of the page to load next: 0 before any data, null once no further page exists. */
    fun <T, E> nextKey(state: PagingResult<T, E>): Int? = when (state) {
        is PagingResult.NonDataState<*> -> 0
        is PagingResult.DataState<*, *> -> if (state.data.prevKey < state.data.nextKey) state.data.prevKey + 1 else null
        PagingResult.EmptyResult -> null
    }
}
