package app.ui.fragment

import app.flow2.Route
import app.norvotra.AppEvent
import host.BaseHostFragment

/**
 * The base of the route screens of this package, written from its subclass (the class is missing from the tree):
 * a host screen for one flow, which each subclass names as its route, and whose route events it hands to
 * onRouteSelected.
 */
abstract class ComposeFragment : BaseHostFragment() {

    abstract val route: Route

    /** A route event of the flow; a screen that acts on some overrides it, the others ignore them. */
    open fun onRouteSelected(route: AppEvent) {
    }
}
