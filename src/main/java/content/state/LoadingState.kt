package content.state

/** Where a loading task stands: loading with or without a visible indicator, done, stale, or failed. */
enum class LoadingState {
    LOADING_VISIBLE,
    LOADING_SILENTLY,
    HAS_RESULT,
    RESULT_SHOULD_BE_RELOADED,
    ERROR
}
