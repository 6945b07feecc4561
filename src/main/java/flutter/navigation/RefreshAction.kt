package flutter.navigation

/**
 * What a [Refreshable] screen reloads.
 */
enum class RefreshAction {
    REFRESH_MEMBER,
}
