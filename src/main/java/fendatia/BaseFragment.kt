package fendatia

import app.flow2.Route
import app.injection.FlutterEngineBaseFragment
import app.norvotra.AppEvent

/**
 * The base of the fendatia flow screens, written from its subclasses (the class is missing from the tree): the flow
 * screen base ([FlutterEngineBaseFragment]) under the names these screens give it, each naming its flow as its
 * productType and taking the flow's route events in handleRoute.
 */
abstract class BaseFragment : FlutterEngineBaseFragment() {

    abstract val productType: Route

    final override val route: Route
        get() = productType

    final override fun onRouteSelected(route: AppEvent) = handleRoute(route)

    /** A route event of the flow; a screen that acts on some overrides it, the others ignore them. */
    open fun handleRoute(route: AppEvent) {
    }
}
