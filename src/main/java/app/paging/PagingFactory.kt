package app.paging

/** Builds paging results from others. */
object PagingFactory {
    /** The same state with its loaded items replaced by [transform] of them (states without data pass through). */
    fun <T, R, E> appendPage(state: PagingResult<T, E>, transform: (List<T>) -> List<R>): PagingResult<R, E> = when (state) {
        is PagingResult.DataState.Idle -> PagingResult.DataState.Idle(state.data.mapItems(transform))
        is PagingResult.DataState.Loading -> PagingResult.DataState.Loading(state.data.mapItems(transform))
        is PagingResult.DataState.Error<T, *> -> @Suppress("UNCHECKED_CAST") (PagingResult.DataState.Error(state.data.mapItems(transform), state.error as Any) as PagingResult<R, E>)
        is PagingResult.NonDataState<*> -> @Suppress("UNCHECKED_CAST") (state as PagingResult<R, E>)
        PagingResult.EmptyResult -> PagingResult.EmptyResult
    }

    private fun <T, R> PagingData<T>.mapItems(transform: (List<T>) -> List<R>): PagingData<R> = PagingData(prevKey, nextKey, listOf(transform(data)))
}
