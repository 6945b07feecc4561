package loading

/**
 * Holds the total and loaded item counts and a page number that describe load-more state.
 */
data class LoadMoreViewData(
    val totalItemsNumber: Int,
    val loadedItemsNumber: Int,
    val pageNumber: Int,
)
