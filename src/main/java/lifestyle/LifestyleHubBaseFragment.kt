package lifestyle

import app.flow2.Route
import app.norvotra.AppEvent
import host.BaseHostFragment

/**
 * The base of the lifestyle hub screen, written from its subclass (the class is missing from the tree):
 * a host screen for one flow, which the subclass names as its feature, and whose route events it hands to navigate.
 */
abstract class LifestyleHubBaseFragment : BaseHostFragment() {

    abstract val feature: Route

    /** A route event of the flow; a screen that acts on some overrides it, the others ignore them. */
    open fun navigate(route: AppEvent) {
    }
}
