package lifestyle

import app.flow2.Route
import app.injection.FlutterEngineBaseFragment
import app.norvotra.AppEvent

/**
 * The base of the lifestyle hub screen, written from its subclass (the class is missing from the tree): the flow
 * screen base ([FlutterEngineBaseFragment]) under the names the subclass gives it, naming its flow as its feature
 * and taking the flow's route events in navigate.
 */
abstract class LifestyleHubBaseFragment : FlutterEngineBaseFragment() {

    abstract val feature: Route

    final override val route: Route
        get() = feature

    final override fun onRouteSelected(route: AppEvent) = navigate(route)

    /** A route event of the flow; a screen that acts on some overrides it, the others ignore them. */
    open fun navigate(route: AppEvent) {
    }
}
