package app.flow2

/**
 * How a flow's screen is laid out (Route.layout): inside the tab shell, or full screen outside it.
 * Written from Route, its one reader (the class is missing from the tree).
 */
enum class ActionComponentViewData {
    TAB,
    FULL_SCREEN,
}
