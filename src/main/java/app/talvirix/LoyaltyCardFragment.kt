package app.talvirix

import app.flow2.FlowState
import app.flow2.Route
import app.fragment.insets.FragmentInsetsListener
import app.norvotra.AppEvent
import logging.Logger as Logger2
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import javax.inject.Inject

class LoyaltyCardFragment : HiltBottomSheetFragment() {

    @Inject
    lateinit var navigationController: FragmentInsetsListener

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    override val route: Route = Route.LOYALTY_CARD

    /**
     * Back always finishes the host activity instead of popping within the sheet, and returns true
     * so no other handler sees the event.
     */
    override fun onBackPressed(flowState: FlowState?): Boolean {
        activity?.finish()
        return true
    }

    /**
     * Only the loyalty card event (another card sheet, with its preferred card types) and the product search are
     * acted on; any other event is logged and dropped.
     */
    override fun onRouteSelected(route: AppEvent) {
        when (route) {
            is AppEvent.LoyaltyCard -> {
                navigationController.onChildFragmentAdded(MyCardsFragmentKey(route.preferredCardTypes).createFragment())
            }
            // The search intent is built with a null argument and started from the host activity,
            // which must be attached here.
            AppEvent.ProductSearch -> requireActivity().startActivity(activityIntentFactory.createSearchIntent(null))
            else -> {
                Logger2.warn("Unhandled route $route, ignoring")
            }
        }
    }
}
