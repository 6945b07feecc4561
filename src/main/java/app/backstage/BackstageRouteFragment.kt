/*
 * Turns app events into activity launches: each handled event builds an intent through
 * activityIntentFactory and starts it from the host activity, and any other event is ignored. Both
 * lateinit fields must be assigned before navigate runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package app.backstage

import app.flow2.Route
import app.fragment.insets.FragmentInsetsListener
import app.norvotra.AppEvent
import app.navigation8.IntentFactory
import app.routes.CRoute

class BackstageRouteFragment : WelveNiaDetailViewModel() {

    lateinit var viewModelFactory: FragmentInsetsListener

    lateinit var activityIntentFactory: IntentFactory

    override val category: Route = Route.BACKSTAGE

    /**
     * LifestyleResults copies its three flags into a CRoute.Results, and LoyaltyCard passes its
     * preferred card types through unchanged.
     */
    override fun navigate(route: AppEvent) {
        when (route) {
            AppEvent.Login -> requireActivity().startActivity(activityIntentFactory.createMainIntent(null))
            is AppEvent.LifestyleResults -> requireActivity().startActivity(
                activityIntentFactory.createCheckResultsIntent(
                    CRoute.Results(
                        route.isDeeplink,
                        route.checkNavigationSuggestion,
                        route.restartCheck,
                    )
                )
            )
            is AppEvent.LoyaltyCard -> requireActivity().startActivity(
                activityIntentFactory.createListsIntent(route.preferredCardTypes)
            )
            else -> Unit
        }
    }
}
