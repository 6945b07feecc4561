package fendatia

import app.flow2.Route
import app.norvotra.AppEvent
import host.BaseHostFragment

/**
 * The base of the fendatia flow screens, written from its subclasses (the class is missing from the tree):
 * a host screen for one flow, which each subclass names as its route, and whose route events it hands to handleRoute.
 */
abstract class BaseFragment : BaseHostFragment() {

    abstract val productType: Route

    /** A route event of the flow; a screen that acts on some overrides it, the others ignore them. */
    open fun handleRoute(route: AppEvent) {
    }
}
