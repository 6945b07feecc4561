package web

/**
 * The load state of the legacy web fragment, which decides what its progress indicator and web
 * view show.
 */
enum class WebFragmentState {
    NotInitialized,
    Initialized,
    LoadingWebFlow,
    LoadingPageFromURL,
    LoadingPageFromPassedInHtml,
    PartiallyLoadedPage,
    FullyLoadedPage,
    LoginSuccessful,
    LoginFailed,
    Error,
}
