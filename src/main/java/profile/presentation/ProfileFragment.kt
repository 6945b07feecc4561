/*
 * Hosts the profile screen as a Compose view inside a fragment and turns taps on its items into
 * navigation. onCreateView renders the view model's viewData through showDestinationScreen. That
 * screen calls back into openDestination with a Destination, or into the view model on logout. For
 * each kind of destination, openDestination either hands a child fragment to navigationController,
 * starts an activity from IntentFactory, opens a deep link or starts the onboarding flow of
 * dorviRelLauncher. The onboarding result comes back through activityLauncher and ResultCallback.
 */
package profile.presentation

import app.windowsize.rememberWindowSizeClass
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.fragment.insets.FragmentInsetsListener
import app.navigation.launchers.OnboardingNavigator
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.navigation8.navigateToUrl
import app.theme5.AppThemeFromSettings
import app.ui4.showDestinationScreen
import javax.inject.Inject
import androidx.compose.ui.platform.ViewCompositionStrategy
import webflow.createWebFlowIntent

class ProfileFragment : CancelFailedRetryListener() {
    /**
     * viewModels() scopes this to the fragment, so it survives configuration changes and is shared
     * by the Compose content and openDestination.
     */
    private val viewModel: ProfileViewModel by viewModels()

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var navigationController: FragmentInsetsListener

    @Inject
    lateinit var dorviRelLauncher: OnboardingNavigator
    @Inject
    lateinit var activityIntentFactory: IntentFactory

    /**
     * This is registered while the fragment is being constructed, because the Activity Result API
     * requires registration before the fragment reaches STARTED. The STAMPS branch hands it to
     * dorviRelLauncher, and ResultCallback routes the result back.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultCallback(this)
        )

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // composition follows the fragment's view rather than the fragment itself.
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            this.setContent {
                // Recomposes the screen each time viewData emits a new ProfileState.
                val profileState by viewModel.viewData.collectAsState()
                AppThemeFromSettings(
                    rememberWindowSizeClass(this),
                    content = {
                        showDestinationScreen(
                            state = profileState,
                            onLogoutClicked = { this@ProfileFragment.viewModel.onLogoutClicked() },
                            onDestinationClicked = this@ProfileFragment::openDestination,
                        )
                    },
                )
            }
        }
    }

    /**
     * Dispatches on the Destination subclass. Most routes push a child fragment built by
     * fragmentFactory through navigationController. The rest open a deep link, start an activity,
     * trigger logout or start onboarding.
     */
    private fun openDestination(destination: Destination) {
        when (destination) {
            is Destination.AppDestination -> when (destination.route) {
                // Opens an in-app deep link through navigateToUrl instead of a fragment or an
                // activity.
                AuthScreen.BETA_CORNER -> navigateToUrl("exampleapp://thema/zalbebex-beta-hoekje")
                AuthScreen.CUSTOMER_SERVICE -> this.startActivity(this.activityIntentFactory.createMainIntent())
                AuthScreen.FAVORITE_LISTS -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.createFavoriteListsOverviewFragment(fromDeepLink = false))
                AuthScreen.LOGIN -> this.startActivity(this.activityIntentFactory.createLoginIntent())
                // Makes the same call as onLogoutClicked in onCreateView, so a logout item and the
                // logout button behave alike.
                AuthScreen.LOGOUT -> this.viewModel.onLogoutClicked()
                AuthScreen.MY_MESSAGES -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.createMessageCenterFragment())
                AuthScreen.MY_ORDERS -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.orderHistory())
                AuthScreen.MY_RECEIPTS -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.receipts())
                AuthScreen.NOTIFICATIONS -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.notificationSettings())
                AuthScreen.PAYMENT_CARD -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.cardsOverview())
                AuthScreen.PBO -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.previouslyBought(deeplinkData = null))
                AuthScreen.REGISTER -> this.startActivity(this.activityIntentFactory.createRegisterIntent())
                // Starts the onboarding flow with activityLauncher; its ActivityResult reaches
                // dorviRelLauncher.onOnboardingResult through ResultCallback.
                AuthScreen.STAMPS -> this.dorviRelLauncher.launchOnboarding(this, this.activityLauncher)
                AuthScreen.STORES -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.storeList(selectStore = false))
                AuthScreen.WALLET -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.createWalletFragment())
            }
            is Destination.FlutterDestination -> when (destination.route) {
                FlutterRoute.APP_SETTINGS -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.flutterSettings())
                FlutterRoute.DELIVERY_BUNDLE_SALES -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.createSynoVexSalesFragment())
                // The business variant calls the same factory method as DELIVERY_BUNDLE_SALES but
                // passes isB2B = true.
                FlutterRoute.DELIVERY_BUNDLE_SALES_BUSINESS -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.createSynoVexSalesFragment(isB2B = true))
                FlutterRoute.DELIVERY_BUNDLE_STATUS -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.synoVexStatus(forceLegacy = false))
                FlutterRoute.DELIVERY_BUNDLE_STATUS_BUSINESS -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.synoVexStatus(forceLegacy = false))
                FlutterRoute.LEFTOVERS -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.createLeftoversFragment())
                FlutterRoute.PERSONAL_INFORMATION -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.personalData())
                FlutterRoute.PREFERENCES -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.createPreferencesFragment())
                FlutterRoute.PREMIUM_STATUS -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.premiumOverview())
                FlutterRoute.PREMIUM_SALES -> this.navigationController.onChildFragmentAdded(fragment = this.fragmentFactory.createSelnoNiaFragment(showSavingsPotential = false))
            }
            is Destination.WebDestination -> { val route = destination.route;
                // Because this when is an expression, it must cover every ProfileRoute kind, so a
                // new route kind will not compile until it gets an intent here.
                val intent: Intent = when (route) {
                    is ProfileRoute.WebFlowRoute -> {
                        // requireContext throws IllegalStateException if the fragment is detached
                        // when the click arrives.
                        val context = this.requireContext();
                        createWebFlowIntent(context, route.webFlowType);
                    }
                    is ProfileRoute.UriRoute -> Intent("android.intent.action.VIEW", route.uri);
                }

                // startActivity throws ActivityNotFoundException when no installed app resolves
                // the intent, for example a URI with a scheme that nothing handles.
                this.startActivity(intent);
            }
        }
    }
}
