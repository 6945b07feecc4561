package app.dorsator

import app.flow2.Route
import app.norvotra.AppEvent
import host.BaseHostFragment

/**
 * The base of the recipe flow screens of this package, written from its subclass (the class is missing from the tree):
 * a host screen for one flow, which each subclass names as its flow type, and whose route events it hands to onRoute.
 */
abstract class RecipeFlowFragment : BaseHostFragment() {

    abstract val flowType: Route

    /** A route event of the flow; a screen that acts on some overrides it, the others ignore them. */
    open fun onRoute(route: AppEvent) {
    }
}
