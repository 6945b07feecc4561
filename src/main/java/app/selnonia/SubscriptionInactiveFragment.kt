/*
 * Bottom sheet for Route.SUBSCRIPTION_INACTIVE that reacts only to AppEvent.MainScreen, by
 * starting the activity from the main intent; it ignores every other event, and the class is open
 * to subclassing.
 */
package app.selnonia

import app.flow2.Route
import app.norvotra.AppEvent
import app.navigation8.IntentFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class SubscriptionInactiveFragment :
    InjectableBottomSheetFragment() {
    @Inject
    lateinit var activityIntentFactory: IntentFactory

    override val route = Route.SUBSCRIPTION_INACTIVE

    override fun onRouteSelected(route: AppEvent) {
        when {
            route == AppEvent.MainScreen -> {
                requireActivity().startActivity(activityIntentFactory.createMainIntent())
            }
        }
    }
}
