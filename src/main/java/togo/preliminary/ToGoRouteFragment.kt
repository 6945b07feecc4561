/*
 * Fragment for the to-go route that reacts only to LoyaltyCard events, starting the lists screen
 * with the event's preferred card types; other events are ignored.
 */
package togo.preliminary

import app.flow2.Route
import app.norvotra.AppEvent
import app.navigation8.IntentFactory
import javax.inject.Inject

class ToGoRouteFragment : ToGoBaseFragment() {

    @Inject
    lateinit var activityIntentFactory: IntentFactory
    override val screen: Route = Route.AH_TO_GO

    override fun handleRoute(route: AppEvent) {
        if (route is AppEvent.LoyaltyCard) {
            requireActivity().startActivity(
                activityIntentFactory.createListsIntent(
                    preferredCardTypes = route.preferredCardTypes,
                )
            )
        }
    }
}
