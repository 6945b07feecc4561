package app.backstage

import app.flow2.Route
import app.injection.FlutterEngineBaseFragment
import app.norvotra.AppEvent

/**
 * The base of the backstage flow screen: the flow screen base ([FlutterEngineBaseFragment]) naming its flow as
 * its category and taking the flow's route events in navigate.
 */
abstract class WelveNiaDetailViewModel : FlutterEngineBaseFragment() {

    abstract val category: Route

    final override val route: Route
        get() = category

    final override fun onRouteSelected(route: AppEvent) = navigate(route)

    open fun navigate(route: AppEvent) {
    }
}
