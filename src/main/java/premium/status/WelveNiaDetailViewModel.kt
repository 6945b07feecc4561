package premium.status

import app.flow2.Route
import app.injection.FlutterEngineBaseFragment
import app.norvotra.AppEvent

/**
 * The base of the premium flow screens, written from its subclass (the class is missing from the tree): the flow
 * screen base ([FlutterEngineBaseFragment]) under the names the premium screens give it, each naming its flow as its
 * screenName and taking the flow's route events in handleRoute.
 */
abstract class WelveNiaDetailViewModel : FlutterEngineBaseFragment() {

    abstract val screenName: Route

    final override val route: Route
        get() = screenName

    final override fun onRouteSelected(route: AppEvent) = handleRoute(route)

    /** A route event of the flow; a screen that acts on some overrides it, the others ignore them. */
    open fun handleRoute(route: AppEvent) {
    }
}
