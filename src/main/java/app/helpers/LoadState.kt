package app.helpers

/**
 * Where a [LazyResult] task stands: loading (shown as a loading item), loading in the background
 * (the old value stays on screen), loaded, or failed.
 */
enum class LoadState {
    LOADING,
    LOADING_SILENTLY,
    SUCCESS,
    FAILED
}
