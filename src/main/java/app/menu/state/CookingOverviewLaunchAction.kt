/*
 * Launch action for the cooking overview, with one shared instance kept in the companion.
 */
package app.menu.state

import app.launch.LaunchActionBase

class CookingOverviewLaunchAction(name: String) : LaunchActionBase(name) {
    companion object {
        val launchAction = CookingOverviewLaunchAction("CookingOverview.LaunchAction")
    }
}
