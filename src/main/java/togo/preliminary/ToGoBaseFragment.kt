package togo.preliminary

import app.flow2.Route
import app.injection.FlutterEngineBaseFragment
import app.norvotra.AppEvent

/**
 * The base of the AH To Go route screen, written from its subclass (the class is missing from the tree): the flow
 * screen base ([FlutterEngineBaseFragment]) under the names the screen gives it, naming its flow as its screen and
 * taking the flow's route events in handleRoute.
 */
abstract class ToGoBaseFragment : FlutterEngineBaseFragment() {

    abstract val screen: Route

    final override val route: Route
        get() = screen

    final override fun onRouteSelected(route: AppEvent) = handleRoute(route)

    /** A route event of the flow; the screen overrides it. */
    open fun handleRoute(route: AppEvent) {
    }
}
