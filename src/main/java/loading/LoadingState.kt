package loading

/** What a list's loading row shows: a first load, a quiet reload, more items on scroll, or an error. */
enum class LoadingState {
    LOADING,
    LOADING_SILENTLY,
    LOAD_MORE,
    ERROR
}
