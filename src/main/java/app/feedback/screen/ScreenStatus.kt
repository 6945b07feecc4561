package app.feedback.screen

/**
 * What the web screen shows over its content: the page (Idle), the loading indicator (Loading) or
 * the error view with its retry (Error).
 */
enum class ScreenStatus {
    Idle,
    Loading,
    Error,
}
