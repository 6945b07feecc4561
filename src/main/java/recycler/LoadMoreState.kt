package recycler

/** States of the trailing load-more row. */
enum class LoadMoreState {
    LOADING,
    ERROR,
    IDLE
}
