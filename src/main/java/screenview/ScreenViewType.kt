package screenview

import app.navigation.NavigationRequest

/**
 * The screen views that the bonus overview tracks, as the page names the tracker sends.
 */
object ScreenViewType {
    val BONUS_OVERVIEW = NavigationRequest("/bonus")
}
