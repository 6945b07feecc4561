package app.navigation9

/**
 * Unique names for our Screens
 */
enum class ScreenName(val value: String) {
    /**
     * The value strings hold spaces; they are human-readable names, not route paths.
     */
    MY_LIST("my list"),
    MY_LIST_BOTTOM_SHEET("my list bottom sheet"),
    NAVIGATION_STACK("navigation stack"),
    HOME("home"),
}
