package loading

/**
 * Pairs a loading state with an optional tag and optional load-more data, both null by default.
 */
data class LoadingItem(
    val loadingState: LoadingState,
    val tag: Any? = null,
    val loadMoreViewData: LoadMoreViewData? = null,
)
