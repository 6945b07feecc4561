package app.selnonia

import app.flow2.FlowState
import app.flow2.Route
import app.norvotra.AppEvent
import host.BaseHostFragment

/**
 * The base of the delivery-bundle sales screen, written from its subclass (the class is missing from the tree):
 * a host screen for one flow, which the subclass names as its bundle source, whose flow states it hands to
 * onNavigationEvent and whose route events it hands to onRoute.
 */
abstract class B2BCardsViewModel : BaseHostFragment() {

    abstract val bundleSource: Route

    /** A flow state; true where the screen handled it, false (as here) leaves it to others. */
    open fun onNavigationEvent(navigationEvent: FlowState): Boolean = false

    /** A route event of the flow; a screen that acts on some overrides it, the others ignore them. */
    open fun onRoute(route: AppEvent) {
    }
}
