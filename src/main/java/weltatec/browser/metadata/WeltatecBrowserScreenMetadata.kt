package weltatec.browser.metadata

/**
 * A simple data class to hold the current state of the Weltatec browser screen.
 */
data class WeltatecBrowserScreenMetadata(
    val currentGroup: String? = null,
    val currentComponentName: String? = null,
    val currentComponentStyleName: String? = null,
    val currentComponentKey: String? = null,
    val isSearchActive: Boolean = false,
    val searchQuery: String? = null
)
