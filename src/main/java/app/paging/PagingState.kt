package app.paging

/**
 * A list loaded page by page, as the purchase stamps transactions screen (app/compose/screen) shows it: the first page
 * loading or failed, or the items loaded so far, with more to load ([Loaded.HasMore]: the next page loading, or its
 * load failed) or all of them ([Loaded.Complete]; no items at all is the empty list).
 *
 */
sealed interface PagingState<out T, out E> {

    /** The first page is loading. */
    data object Loading : PagingState<Nothing, Nothing>

    /** The first page failed to load. */
    data class Error<out E>(val error: E) : PagingState<Nothing, E>

    sealed interface Loaded<out T, out E> : PagingState<T, E> {
        val items: List<T>

        /** More pages follow; [isLoadingMore] while the next one loads, [error] when its load failed. */
        data class HasMore<out T, out E>(
            override val items: List<T>,
            val isLoadingMore: Boolean = false,
            val error: E? = null,
        ) : Loaded<T, E>

        /** Every page is loaded. */
        data class Complete<out T>(override val items: List<T>) : Loaded<T, Nothing>
    }
}
