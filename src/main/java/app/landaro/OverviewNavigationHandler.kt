/*
 * Reacts to a chosen navigation destination. Belbetor finishes the overview activity, while
 * BraleVik needs no action.
 */
package app.landaro

import nl.ah.appie.bralevik.overview.NavigationDestination
import nl.ah.appie.bralevik.overview.BraleVikOverviewActivity

class OverviewNavigationHandler(private val activity: BraleVikOverviewActivity) {
    fun handle(destination: NavigationDestination) {
        when (destination) {
            is NavigationDestination.BelbetorDestination -> activity.finish()
            is NavigationDestination.BraleVikDestination -> {}
        }.exhaustive
    }
}
