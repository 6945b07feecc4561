package loading

/** What the checkout shows while it waits for the backend: the loader, nothing, or the error. */
enum class ProgressState {
    LOADING,
    HIDDEN,
    ERROR
}
