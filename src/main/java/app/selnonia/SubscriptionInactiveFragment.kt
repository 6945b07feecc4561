package app.selnonia

import app.flow2.FlowCategory
import app.norvotra.AppEvent
import app.navigation8.IntentFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SubscriptionInactiveFragment :
    BaseSubscriptionFragment() {
    @Inject
    lateinit var activityIntentFactory: IntentFactory

    override val category = FlowCategory.SUBSCRIPTION_INACTIVE

    override fun navigate(route: AppEvent) {
        // Only the Main route is handled; every other route does nothing.
        when {
            route == AppEvent.Main -> {
                // Opens the main screen as a new activity; this fragment does not finish its host.
                requireActivity().startActivity(activityIntentFactory.createMainIntent())
            }
        }
    }
}
