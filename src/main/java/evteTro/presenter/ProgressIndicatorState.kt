package evteTro.presenter

/**
 * What a progress indicator shows: loading, an empty or error state, or nothing.
 */
enum class ProgressIndicatorState {
    LOADING,
    EMPTY,
    ERROR,
    ERROR_NO_CONNECTION,
    ERROR_BACKEND_ISSUE,
    ERROR_BACKEND_UNAVAILABLE,
    HIDDEN,
}
