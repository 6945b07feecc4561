package app.takeover.model

/**
 * Where the home take-over stands: ShouldShow until it is time to show it, Showing while it is on
 * screen, WasShown after. Written from its callers (the class is missing from the tree).
 */
enum class HomeTakeOverState {
    ShouldShow,
    Showing,
    WasShown,
}
