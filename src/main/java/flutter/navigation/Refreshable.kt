package flutter.navigation

/**
 * A screen that reloads part of its data when a Flutter flow it started reports back.
 */
interface Refreshable {
    fun refresh(action: RefreshAction)
}
