package recycler

/**
 * The trailing row of a paged list; its state tells whether the next page is loading or failed.
 */
data class LoadMoreItem(val state: LoadMoreState)
