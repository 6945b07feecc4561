package fendatia

import app.navigation8.IntentFactory as ActivityIntentFactory
import navigation.FragmentNavigator as FragmentFactory
import javax.inject.Inject
import logging.Logger
import app.fragment.insets.FragmentInsetsListener as NavigationController
import app.norvotra.AppEvent
import app.flow2.Route

class FendatiaFragment : BaseFragment() {

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var activityIntentFactory: ActivityIntentFactory

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    override val productType: Route
        get() = Route.FENDATIA

    /**
     * Routes are checked in order. ProductSearch and ProfileDetails match by equality, while SelnoNia
     * matches by type, so any instance is accepted. Any other route is logged and ignored.
     */
    override fun handleRoute(route: AppEvent) {
        when {
            // Starts a separate activity and passes no search argument.
            route == AppEvent.ProductSearch -> requireActivity().startActivity(activityIntentFactory.createSearchIntent(null))
            // Shown as a child fragment through the navigation controller, with the flag false.
            route is AppEvent.SelnoNia -> navigationController.onChildFragmentAdded(
                fragmentFactory.createSelnoNiaFragment(false)
            )
            route == AppEvent.ProfileDetails -> navigationController.onChildFragmentAdded(
                fragmentFactory.createDetailsFragment()
            )
            else -> Logger.log("Unhandled route $route, ignoring")
        }
    }
}
