/*
 * Routes events from the hub screen outward. Advice, check and results events each start a new
 * activity, built by activityIntentFactory.createCheckoutWithInfo from the matching CheckOutcome.
 * Each outcome copies the event's flags, and for advice also its path. In-app deeplinks go to the
 * host activity, and any other event falls to LifestyleHubBaseFragment.
 */
package lifestyle

import android.content.Context
import app.flow2.Route
import app.norvotra.AppEvent
import app.models.CheckOutcome
import app.navigation8.IntentFactory
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink.DeepLinkHost
import javax.inject.Inject

@AndroidEntryPoint
class LifestyleHubFragment : LifestyleHubBaseFragment() {
    @Inject
    lateinit var activityIntentFactory: IntentFactory

    override val feature: Route = Route.LIFESTYLE_HUB

    /**
     * The hub never replaces itself: each lifestyle branch launches a separate activity through
     * requireActivity(), which throws if the fragment is not attached.
     */
    override fun navigate(route: AppEvent) {
        var navigator: DeepLinkHost? = null
        if (route is AppEvent.LifestyleAdvice) {
            val isDeeplink = route.isDeeplink
            val checkNavigationSuggestion = route.checkNavigationSuggestion
            val path = route.path
            val context: Context = requireActivity()
            context.startActivity(
                activityIntentFactory.createCheckoutWithInfo(
                    CheckOutcome.Advice(
                        path = path,
                        isDeeplink = isDeeplink,
                        checkNavigationSuggestion = checkNavigationSuggestion
                    )
                )
            )
        } else if (route is AppEvent.LifestyleCheck) {
            val isDeeplink = route.isDeeplink
            val checkNavigationSuggestion = route.checkNavigationSuggestion
            val context: Context = requireActivity()
            // The arguments here are positional, with isDeeplink first and
            // checkNavigationSuggestion second. This is the reverse of the order
            // FlowArgument.LifestyleCheck takes them in the other fragments, so swapping them
            // would compile if both are Booleans.
            context.startActivity(
                activityIntentFactory.createCheckoutWithInfo(
                    CheckOutcome.Check(
                        isDeeplink,
                        checkNavigationSuggestion
                    )
                )
            )
        } else if (route is AppEvent.LifestyleResults) {
            val context: Context = requireActivity()
            // CheckOutcome.Results takes isDeeplink, checkNavigationSuggestion and restartCheck in
            // that order.
            context.startActivity(
                activityIntentFactory.createCheckoutWithInfo(
                    CheckOutcome.Results(
                        route.isDeeplink,
                        route.checkNavigationSuggestion,
                        route.restartCheck
                    )
                )
            )
        } else if (route is AppEvent.InAppDeeplink) {
            // Deeplinks are followed only when the host activity implements DeepLinkHost;
            // otherwise the event is silently dropped.
            val activity = activity
            if (activity is DeepLinkHost) {
                navigator = activity
            }
            if (navigator != null) {
                navigator.openDeepLink(route.link, false)
            }
        } else {
            super.navigate(route)
        }
    }
}
