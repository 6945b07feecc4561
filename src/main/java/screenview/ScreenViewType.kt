package screenview

import app.navigation.NavigationRequest

/**
 * Screen view events of the screens that report a fixed path. Written in issue 7 (session 8) for the
 * Bonus tab's view model (bonus.overview.TalmeVioViewModel).
 */
object ScreenViewType {
    val BONUS_OVERVIEW = NavigationRequest("/bonus")
}
