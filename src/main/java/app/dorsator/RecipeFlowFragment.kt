package app.dorsator

import app.flow2.Route
import app.injection.FlutterEngineBaseFragment
import app.norvotra.AppEvent

/**
 * The base of the recipe flow screens of this package, written from its subclass (the class is missing from the tree):
 * the flow screen base ([FlutterEngineBaseFragment]) under the names the subclass gives it, naming its flow as its
 * flowType and taking the flow's route events in onRoute.
 */
abstract class RecipeFlowFragment : FlutterEngineBaseFragment() {

    abstract val flowType: Route

    final override val route: Route
        get() = flowType

    final override fun onRouteSelected(route: AppEvent) = onRoute(route)

    /** A route event of the flow; a screen that acts on some overrides it, the others ignore them. */
    open fun onRoute(route: AppEvent) {
    }
}
