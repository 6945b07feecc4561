/*
 * Premium status screen that turns each AppEvent into navigation. Web pages and the main screen
 * open as activities, while product searches and the other screens go to the injected
 * navigationController as child fragments. The miles and onboarding flows start through their
 * launchers, using activity-result registrations made at construction. Deals is the only
 * asynchronous path: handleRoute asks PremiumStatusViewModel for a partner URI, and the resulting
 * NavigationDestination returns through the destinations flow collected in onViewCreated. Events
 * not matched here fall through to the base class.
 */
package premium.status

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.norvotra.AppEvent
import app.deeplink.DeepLinkHost
import airmilesnav.FendatiaDestination as MilesDestination
import app.miles.MilesLauncher
import app.models.Destination
import app.fragment.insets.FragmentInsetsListener as NavigationController
import app.navigation.launchers.OnboardingNavigator
import app.flow2.Route
import app.web.WebPage
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import web.WebActivityLauncher

@AndroidEntryPoint
open class PremiumStatusFragment : WelveNiaDetailViewModel() {

    override val screenName: Route = Route.PREMIUM_STATUS

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var dorviRelLauncher: OnboardingNavigator

    @Inject
    internal lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var quateTecLauncher: MilesLauncher

    private val viewModel by viewModels<PremiumStatusViewModel>()

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. Passing this here works because DorviRelCallback reads
     * dorviRelLauncher only when a result arrives, and by then injection has filled it.
     */
    private val dorviRelResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            DorviRelCallback(this),
        )

    /**
     * The miles flow needs a launcher to start from, but the empty callback ignores its result.
     */
    private val milesResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun handleRoute(route: AppEvent) {
        // Plain objects are matched by equality, while SynoVexSales and InAppDeeplink carry data
        // and are matched by type; anything else goes to super.handleRoute.
        when {
            route == AppEvent.PremiumTerms -> {
                val context = requireContext()
                requireActivity().startActivity(
                    WebActivityLauncher.Factory
                        .forRegistration(
                            context = context,
                            type = WebPage.PREMIUM_TERMS_AND_CONDITIONS,
                        )
                        .createIntent()
                )
            }
            route == AppEvent.QuateTec -> {
                quateTecLauncher.launchMiles(
                    contextLauncher = milesResult,
                    destination = MilesDestination.OVERVIEW
                )
            }
            // The two product-search branches differ only in their fixed query string, and each
            // builds a new search fragment with the marketing destination as its origin.
            route == AppEvent.BioProducts -> {
                navigationController.onChildFragmentAdded(
                    fragmentFactory.productSearch(
                        query = "Biologisch",
                        productSearchOrigin = Destination.MarketingDestination.instance
                    )
                )
            }
            route == AppEvent.TerraProduct -> {
                navigationController.onChildFragmentAdded(
                    fragmentFactory.productSearch(
                        query = "AH Terra",
                        productSearchOrigin = Destination.MarketingDestination.instance
                    )
                )
            }
            // LocalDate.now() is read at tap time in the system default time zone, so the screen
            // opens on the current day.
            route == AppEvent.QuateVel -> {
                navigationController.onChildFragmentAdded(fragmentFactory.quateVel(LocalDate.now()))
            }
            // Nothing is navigated here. The view model resolves the URI asynchronously, and
            // navigation happens later in navigateTo, or not at all if no URI is returned.
            route == AppEvent.Deals -> {
                viewModel.onDealsTapped()
            }
            route is AppEvent.SynoVexSales -> {
                navigationController.onChildFragmentAdded(fragmentFactory.createSynoVexSalesFragment())
            }
            route == AppEvent.ListOverview -> {
                navigationController.onChildFragmentAdded(fragmentFactory.createFavoriteListsOverviewFragment(fromDeepLink = false))
            }
            route == AppEvent.Benefits -> {
                navigationController.onChildFragmentAdded(fragmentFactory.myAhOverview())
            }
            route == AppEvent.Stamps -> {
                dorviRelLauncher.launchOnboarding(
                    fragment = this,
                    onboardingLauncher = dorviRelResult,
                )
            }
            route == AppEvent.Offers -> {
                navigationController.onChildFragmentAdded(fragmentFactory.offers())
            }
            route == AppEvent.MainScreen -> {
                requireActivity().apply {
                    startActivity(activityIntentFactory.createMainIntent())
                }
            }
            // If the fragment is detached or its activity is not a DeepLinkHost, the ?. and as?
            // calls make this do nothing.
            route is AppEvent.InAppDeeplink -> activity?.let { (it as? DeepLinkHost)?.openDeepLink(route.link, false) }
            else -> super.handleRoute(route)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view lifecycle owner's lifecycleScope, so collection lasts until the
        // view is destroyed.
        viewModel.destinations.onEach(::navigateTo).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Each destination emitted by the view model opens in whatever app handles ACTION_VIEW for its
     * URI.
     */
    private fun navigateTo(destination: PremiumStatusViewModel.NavigationDestination) {
        when (destination) {
            is PremiumStatusViewModel.NavigationDestination.AhDeals -> startActivity(Intent(Intent.ACTION_VIEW, destination.uri))
        }
    }
}
