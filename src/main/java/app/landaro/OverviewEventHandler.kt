/*
 * Maps each overview action to an effect on the activity. Closing finishes the activity; opening
 * the menu shows a navigation bottom sheet with the BraleVik destination preselected.
 */
package app.landaro

import app.util.fragment.showDialog
import nl.ah.appie.bralevik.overview.NavigationDestination
import nl.ah.appie.bralevik.overview.NavigationFragment
import nl.ah.appie.bralevik.overview.BraleVikOverviewAction
import nl.ah.appie.bralevik.overview.BraleVikOverviewActivity

class OverviewEventHandler(private val activity: BraleVikOverviewActivity) {
    fun handle(action: BraleVikOverviewAction) {
        // Used as an expression and ended with exhaustive, so each action type needs its own
        // branch here.
        when (action) {
            BraleVikOverviewAction.CloseAction -> activity.finish()
            BraleVikOverviewAction.OpenMenuAction -> NavigationFragment.newInstance(
                selectedDirection = NavigationDestination.BraleVikDestination
            ).showDialog(activity.supportFragmentManager, "NavigationBottomSheetDialog")
        }.exhaustive
    }
}
