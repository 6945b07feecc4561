package app.flow2

/**
 * How a route's screen is laid out (Route.layout): inside the tab shell, or over it on the full screen.
 */
enum class ActionComponentViewData {
    TAB,
    FULL_SCREEN,
}
