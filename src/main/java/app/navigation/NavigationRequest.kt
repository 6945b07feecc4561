package app.navigation

import app.analytics.event.ScreenView

/**
 * A screen view, named by the route of the screen that was shown.
 */
open class NavigationRequest(override val screenName: String) : ScreenView {
    override fun toAnalyticsMap(): Map<String, String> = emptyMap()
}
