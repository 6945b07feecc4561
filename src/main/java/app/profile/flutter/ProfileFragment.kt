/*
 * Hosts the embedded profile module and turns its navigation requests into native screens, web
 * flows, dialogs and activities. Injected factories and launchers are set up before the view
 * exists, and onViewCreated then binds the view model's streams to handlers tied to the view
 * lifecycle. Each Screen the view model emits passes through handleDestinationUpdate, which picks
 * one way to open it: a child fragment, a plain activity start, a web flow through an
 * activity-result launcher, or a dialog. Most other stream values, and keyboard changes, are
 * handed to a coroutine object launched in the view lifecycle scope. Those coroutines reach the
 * module through findStampsPlugin.
 */
package app.profile.flutter

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import airmilesnav.FendatiaDestination as QuateTecDestination
import app.miles.MilesLauncher as QuateTecLauncher
import app.compose2.ExternalUrlWarningDialog
import app.dialog3.AlertDialogFragment
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.deeplink.DeepLinkHost
import app.fragment.insets.FragmentInsetsListener
import app.injection.EngineLifecycleListener
import app.injection.FlutterModule
import app.model3.Member2 as Member
import app.navigation.Navigator
import app.navigation.Screen
import app.navigation.Route
import app.navigation.launchers.OnboardingNavigator
import app.order2.OrderType
import messaging.LocalizedMessage
import app.region.Region
import app.res.OrderListCopier
import app.deeplink2.Destination
import app.web.WebPage
import webflow.createWebFlowIntent as createWebIntent
import javax.inject.Inject
import logging.Logger
import kotlinx.coroutines.launch
import login.CustomTabsConfig
import measurement.FlagProvider
import profile.channel.ProfileMethodChannel

/**
 * Implements Navigator so the module can call navigate and navigateToUrl, and AlertDialogListener
 * so the dialogs it shows can report back through onDialogButtonClicked and onDialogDismissed.
 */
open class ProfileFragment : BaseProfileFragment(), AlertDialogFragment.AlertDialogListener, Navigator {

    /**
     * All injected fields are lateinit, so reading any of them before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var urlOpener: CustomTabsConfig

    @Inject
    lateinit var quateTecLauncher: QuateTecLauncher

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    override lateinit var injectedPlugins: Set<@JvmSuppressWildcards EngineLifecycleListener>

    @Inject
    lateinit var navigationController: FragmentInsetsListener

    @Inject
    lateinit var dorviRelLauncher: OnboardingNavigator

    @Inject
    lateinit var prilaNixCampaignOverViewFragmentFactory: OrderListCopier

    @Inject
    lateinit var testActivityLauncher: FlagProvider

    /**
     * Scoped to this fragment and created lazily on first access, so all observers in
     * onViewCreated share one instance that outlives configuration changes.
     */
    internal val viewModel: ProfileFlutterViewModel by viewModels()

    /**
     * Every launcher is registered in a field initializer because registerForActivityResult must
     * run while the fragment is being created. Each one pairs an activity start with its own
     * callback, so the launcher chosen in handleDestinationUpdate decides which callback gets the
     * result.
     */
    private val dorviRelResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DorviRelResultCallback(this))

    private val productDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), UserRegisteredResultCallback(this))

    private val quateTecResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), QuateTecResultCallback(this))

    private val loyaltyCardLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SeldeNexResultCallback(this))

    /**
     * Customer cards get a dedicated launcher so their result goes to
     * SynoVexSalesResultCallback instead of the shared refresh callback.
     */
    private val customerCardsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SynoVexSalesResultCallback(this))

    /**
     * Serves as the default launcher for launchDefaultFlow, so most web pages report back through
     * RefreshResultCallback.
     */
    private val zalbebexLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RefreshResultCallback(this))

    /**
     * Used only for the delivery-times web flow, whose result goes to
     * ProfileRefreshResultCallback.
     */
    private val deliveryTimesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProfileRefreshResultCallback(this))

    private val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RefreshOnOkResultCallback(this))

    /**
     * Re-read on each access, since viewLifecycleOwner changes whenever the view is recreated;
     * reading it with no view throws IllegalStateException. Work launched here is cancelled when
     * the view is destroyed.
     */
    private val viewLifecycleScope: LifecycleCoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    /**
     * The page is stored in the argument Bundle instead of a constructor parameter, because the
     * system recreates fragments through their no-argument constructor and keeps only the
     * arguments.
     */
    object ProfileFragmentFactory {
        @JvmStatic
        fun newInstance(profilePage: ProfileDestination): ProfileFragment =
            ProfileFragment().apply {
                // A freshly constructed fragment has null arguments, so a Bundle is created first
                // and requireArguments cannot fail on the next line.
                if (arguments == null)
                    arguments = Bundle()
                requireArguments().putSerializable(ARG_PROFILE_PAGE, profilePage)
            }
    }

    /**
     * Tells the base class which module to load; it is a constant, so each instance loads the same
     * module.
     */
    override val moduleType: FlutterModule
        get() = FlutterModule.PROFILE

    /**
     * Pops the activity's own fragment back stack, not this fragment's child stack, so the whole
     * profile screen is removed; CloseProfile and a handled dialog button both end up here.
     */
    override fun onBackPressed() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Hands the module's request to the view model; the chosen Screen returns later through
     * navigationEvents into handleDestinationUpdate.
     */
    override suspend fun navigate(route: ProfileMethodChannel.TrackedScreen, arguments: Map<String, String>) {
        viewModel.navigateHostTo(route, arguments)
    }

    /**
     * Uses requireContext, so a call after the fragment has detached throws instead of opening the
     * tab.
     */
    override fun navigateToUrl(url: String) {
        urlOpener.openInCustomTab(url, requireContext())
    }

    override fun onDismiss() {
        // Only the app onboarding's host activity (nl.ah.appie.profile.onboarding.OnboardingActivity) finishes; on any
        // other host nothing happens.
        requireActivity().takeIf { it.javaClass.name == "nl.ah.appie.profile.onboarding.OnboardingActivity" }?.finish()
    }

    /**
     * Runs the interface's default handling first, then returns false so the dismissal is not
     * reported as handled here.
     */
    override fun onDialogDismissed(alertDialogFragment: AlertDialogFragment): Boolean {
        super<AlertDialogFragment.AlertDialogListener>.onDialogDismissed(alertDialogFragment)
        return false
    }

    /**
     * Packs the pair as (enabled, value) for the state2 observer. Example: onKeyboardToggled(320,
     * true) stores Pair(true, 320), and KeyboardToggleCoroutine then receives enabled = true and
     * value = 320.
     */
    override fun onKeyboardToggled(value: Int, enabled: Boolean) {
        viewModel.state2.value = Pair(enabled, value)
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
     * attached again the next time the view is created, never stacking twice on one view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // Each emitted Screen is routed through the when block in handleDestinationUpdate.
            navigationEvents.observe(viewLifecycleOwner, ::handleDestinationUpdate)
            regionState.observe(viewLifecycleOwner, ::onUpdateRegion)
            memberState.observe(viewLifecycleOwner, ::onUpdateMember)
            premiumOnboardingState.observe(viewLifecycleOwner, ::onUpdatePayment)
            // The emitted value is ignored; each emission only triggers a fresh
            // UpdatePreferencesCoroutine run.
            refreshSignal.observe(viewLifecycleOwner) {
                viewLifecycleScope.launch { UpdatePreferencesCoroutine(this@ProfileFragment).run() }
            }
            // Each page value starts its own coroutine, so several updates in quick succession can
            // lead to overlapping runs.
            profilePageState.observe(viewLifecycleOwner) {
                viewLifecycleScope.launch { RouteToFlutterCoroutine(this@ProfileFragment, it).run() }
            }
            // Destructures (enabled, value) in the same order onKeyboardToggled writes it.
            state2.observe(viewLifecycleOwner) { (enabled, value) ->
                viewLifecycleScope.launch { KeyboardToggleCoroutine(this@ProfileFragment, enabled, value).run() }
            }
            // A title value is treated as a scanned card number and handed on to
            // onSeldeNexScanned.
            titleState.observe(viewLifecycleOwner, ::onSeldeNexScanned)
        }
    }

    /**
     * The when is the expression body and has no else branch, so it must cover every Screen;
     * adding a Screen subtype breaks compilation until a branch is added here.
     */
    private fun handleDestinationUpdate(destination: Screen) = when (destination) {
        Screen.None -> {}
        // The result goes back through quateTecResultLauncher to QuateTecResultCallback.
        Screen.QuateTecDialog -> {
            quateTecLauncher.launchMiles(quateTecResultLauncher, QuateTecDestination.OVERVIEW)
        }
        Screen.QuateTecOnboarding -> {
            // activity?. skips the start while the fragment is detached, whereas the plain
            // startActivity calls in other branches throw IllegalStateException in that case.
            activity?.startActivity(
                activityIntentFactory.createReviewIntent(),
            )
        }
        // Child screens are not added directly; navigationController decides where each fragment
        // from fragmentFactory is placed.
        Screen.ConnectedCards -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.cardsOverview(),
            )
        }
        // Shown on the parent's fragment manager under the tag "selectRegion", so it can be looked
        // up later by that tag.
        Screen.Country -> {
            fragmentFactory
                .createRegionSelectionDialog()
                .show(parentFragmentManager, "selectRegion")
        }
        Screen.ChangeCredentials -> {
            launchDefaultFlow(WebPage.CHANGE_LOGIN_DATA)
        }
        Screen.PreviouslyBought -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.previouslyBought(null),
            )
        }
        // Login and Register start their activities with no result callback, so nothing here
        // refreshes when they return.
        Screen.Login -> {
            startActivity(
                activityIntentFactory.createLoginIntent(),
            )
        }
        Screen.Register -> {
            startActivity(
                activityIntentFactory.createStartIntent(),
            )
        }
        Screen.MyOrders -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.orderHistory(),
            )
        }
        Screen.SynoVexBe -> {
            launchDefaultFlow(WebPage.DELIVERY_BUNDLE)
        }
        is Screen.PurchaseSynoVex -> {
            // The warning dialog lives in childFragmentManager; when its button handler reports it
            // handled, onDialogButtonClicked pops the profile screen.
            ExternalUrlWarningDialog.showExternalUrlWarning(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                url = destination.url,
                messageUrl = destination.fallbackUrl,
            )
        }
        is Screen.SynoVexSales -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.createSynoVexSalesFragment(isB2B = destination.isB2B),
            )
        }
        is Screen.SynoVexStatus -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.synoVexStatus(forceLegacy = false),
            )
        }
        Screen.FavoriteLists -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.createFavoriteListsOverviewFragment(false),
            )
        }
        // Both screens open the same onboarding, and its result goes to DorviRelResultCallback.
        Screen.DorviRel, Screen.Stamps -> {
            dorviRelLauncher.launchOnboarding(this, dorviRelResultLauncher)
        }
        is Screen.CustomerService -> {
            requireActivity().startActivity(
                activityIntentFactory.createMainIntent(),
            )
        }
        Screen.Stores -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.createStoresFragment(false),
            )
        }
        Screen.Notifications -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.notificationSettings(),
            )
        }
        Screen.Messages2 -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.createMessageCenterFragment(),
            )
        }
        Screen.AppSettings -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.createSettingsFragment(),
            )
        }
        Screen.CloseProfile -> {
            onBackPressed()
        }
        Screen.Cookie -> {
            fragmentFactory
                .createPrivacyConsentDialog()
                .show(parentFragmentManager, "PrivacyConsentDialogFragment")
        }
        Screen.Leftovers -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.createLeftoversFragment(),
            )
        }
        Screen.TestUI -> {
            // The launcher must be injected, but a release build has no test activity
            testActivityLauncher.let {
                error("TestActivity shouldn't exist in release builds")
            }
        }
        Screen.Wallet -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.createWalletFragment(),
            )
        }
        Screen.Registration -> {
            activity?.startActivity(
                activityIntentFactory.createRegisterIntent(),
            )
        }
        Screen.Household -> {
            // No household screen in this version, as the tab's navigation has none: logged, not opened.
            Logger.d("Destination not reachable yet: $destination")
        }
        // Unlike launchDefaultFlow, this starts the web page with plain startActivity, so no
        // result callback runs when it closes.
        Screen.LoyaltyRegistration, is Screen.RegisterLoyalty -> {
            activity?.startActivity(
                createWebIntent(requireContext(), WebPage.REGISTRATION_LOYALTY),
            )
        }
        is Screen.ProductDetail -> {
            // Its result goes to UserRegisteredResultCallback, not to the shared refresh callback.
            productDetailLauncher.launch(
                activityIntentFactory.createProductDestinationIntent(Destination.ProductDetail(destination.productId)),
            )
        }
        Screen.EnableLoyalty -> {
            launchDefaultFlow(WebPage.ENABLE_LOYALTY)
        }
        Screen.EnableOrdering -> {
            launchDefaultFlow(WebPage.ENABLE_ORDERING)
        }
        Screen.CustomerCards -> {
            startFlowWithLauncher(WebPage.CUSTOMER_CARDS, customerCardsLauncher)
        }
        is Screen.ExternalLink -> {
            // A null uri opens nothing; if no installed app handles ACTION_VIEW for the uri,
            // startActivity throws ActivityNotFoundException.
            destination.uri?.let {
                startActivity(Intent(Intent.ACTION_VIEW, it))
            }
        }
        Screen.PrivacyConditions, Screen.Privacy -> {
            launchDefaultFlow(WebPage.PRIVACY_CONDITIONS)
        }
        Screen.PremiumTermsAndConditions, Screen.PremiumTerms -> {
            launchDefaultFlow(WebPage.PREMIUM_TERMS_AND_CONDITIONS)
        }
        Screen.PremiumLandingPage -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.zalbeBex("landingpage-premium-voorwaarden"),
            )
        }
        Screen.SynoVexTermsAndConditions, Screen.SynoVexTerms -> {
            launchDefaultFlow(WebPage.DELIVERY_BUNDLE_TERMS_AND_CONDITIONS)
        }
        Screen.TermsAndConditions, Screen.AhTerms -> {
            launchDefaultFlow(WebPage.TERMS_AND_CONDITIONS)
        }
        // Passing null for preferredCardTypes applies no card-type preference; the result goes to
        // SeldeNexResultCallback.
        Screen.LoyaltyCard -> {
            loyaltyCardLauncher.launch(
                activityIntentFactory.createListsIntent(preferredCardTypes = null),
            )
        }
        Screen.PrilaNixCampaignOverview -> {
            // Both dependencies must be injected, but the overview is not supported in this build
            navigationController
            prilaNixCampaignOverViewFragmentFactory
            throw UnsupportedOperationException()
        }
        // The deep link is opened only when the host activity implements DeepLinkHost; with any
        // other host the safe cast yields null and nothing happens.
        Screen.BetaCorner -> {
            (activity as? DeepLinkHost)?.openDeepLink("shopapp://thema/zalbebex-beta-hoekje", false)
        }
        Screen.Documents -> {
            // No documents screen in this version: logged, not opened.
            Logger.d("Destination not reachable yet: $destination")
        }
        // Both screens open the same stores fragment as Stores, with the same false argument.
        Screen.StoreSelection, Screen.FavoriteStore -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.createStoresFragment(false),
            )
        }
        Screen.PersonalDetails -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.personalData(),
            )
        }
        Screen.Addresses -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.deliveryAddresses(),
            )
        }
        Screen.Preferences -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.createPreferencesFragment(),
            )
        }
        Screen.CardScanner, Screen.ScanSeldeNex -> {
            activity?.startActivity(
                activityIntentFactory.createQrCodeScannerIntent(),
            )
        }
        // Both screens use deliveryTimesLauncher, whereas the preview variants below go through
        // the default launcher.
        Screen.SynoVexDeliveryTimes, Screen.DeliverySlots -> {
            startFlowWithLauncher(WebPage.DELIVERY_BUNDLE_DELIVERY_TIMES, deliveryTimesLauncher)
        }
        Screen.SynoVexDeliveryTimesPreview, Screen.DeliverySlotsPreview -> {
            launchDefaultFlow(WebPage.DELIVERY_BUNDLE_DELIVERY_TIMES_PREVIEW)
        }
        Screen.Settlements -> {
            launchDefaultFlow(WebPage.MIJN_VERREKENINGEN)
        }
        Screen.Support -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.help(),
            )
        }
        Screen.Receipts, Screen.WelveNia -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.receipts(),
            )
        }
        Screen.Vouchers -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.coupons(),
            )
        }
        Screen.SynoVexFaq -> {
            launchDefaultFlow(WebPage.DELIVERY_BUNDLE_FAQ)
        }
        Screen.Subscriptions -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.premiumOverview(),
            )
        }
        // Starts an order sheet for OrderType.PICKUP; no other order type is requested from this
        // host.
        Screen.PickupOrder -> {
            startActivity(
                activityIntentFactory.createFromSheet(OrderType.PICKUP),
            )
        }
        Screen.Payments -> {
            startActivity(
                activityIntentFactory.createPaymentMethodsIntent(),
            )
        }
        Screen.Recipes -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.cookbook(),
            )
        }
        // Screens of the view model that this host opens nowhere: logged, not opened.
        Screen.LoginLoyalty, Screen.CompleteCustomerData, Screen.ForgotPassword, Screen.MyList2, Screen.PaperReceipt,
        Screen.BelvaTra, Screen.PickupPoints, is Screen.FoodFirst, Screen.Info,
        Screen.PrivacySettings, Screen.PremiumPromotionTerms, Screen.PremiumStatus, Screen.PremiumWelcome,
        Screen.SelnoNia, Screen.FoodPreferences, Screen.Lifestyle, Screen.LifestylePreferences -> {
            // These screens match no branch that opens something, so they only produce a debug log
            // line.
            Logger.d("Destination not reachable yet: $destination")
        }
    }

    /**
     * Returns true, and closes the profile screen, only when ExternalUrlWarningDialog reports that
     * it handled the click; any other dialog falls through with false.
     */
    override fun onDialogButtonClicked(
        alertDialogFragment: AlertDialogFragment,
        which: Int,
        dialog: Bundle?,
    ): Boolean {
        return if (ExternalUrlWarningDialog.onDialogButtonClicked(
                alertDialogFragment,
                which,
                dialog,
            )
        ) {
            onBackPressed()
            true
        } else {
            false
        }
    }

    /**
     * The region, member, payment and scan handlers all follow the same pattern: wrap the value in
     * a coroutine object bound to this fragment and run it in the view lifecycle scope.
     */
    private fun onUpdateRegion(region: Region) {
        viewLifecycleScope.launch {
            UpdateRegionCoroutine(this@ProfileFragment, region).run()
        }
    }

    private fun onUpdateMember(member: Member) {
        viewLifecycleScope.launch {
            UpdateMemberCoroutine(this@ProfileFragment, member).run()
        }
    }

    /**
     * UpdatePaymentCoroutine takes the message before the fragment, the reverse of the argument
     * order used by the other coroutines here.
     */
    private fun onUpdatePayment(payment: LocalizedMessage) {
        viewLifecycleScope.launch {
            UpdatePaymentCoroutine(payment, this@ProfileFragment).run()
        }
    }

    /**
     * This coroutine is started through its invoke operator instead of run.
     */
    private fun onSeldeNexScanned(seldeNexNumber: String) {
        viewLifecycleScope.launch {
            SeldeNexScannedCoroutine(this@ProfileFragment, seldeNexNumber)()
        }
    }

    /**
     * Sends the page through zalbebexLauncher, so its result reaches RefreshResultCallback.
     */
    private fun launchDefaultFlow(target: WebPage) {
        startFlowWithLauncher(target, zalbebexLauncher)
    }

    /**
     * Lets a caller choose which registered launcher, and therefore which callback, receives the
     * web flow's result.
     */
    private fun startFlowWithLauncher(target: WebPage, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(
            createWebIntent(requireContext(), target),
        )
    }

    /** The profile plugin among the injected plugins, which the module's coroutines talk to. */
    internal fun findStampsPlugin(): ProfileFlutterPlugin = findStampsPlugin(this)!!

    companion object {
        private const val ARG_PROFILE_PAGE = "profilePage"

        /**
         * Returns the first ProfileFlutterPlugin found in the injected set, or null if there is
         * none; the member overload applies !!, so it then throws NullPointerException.
         */
        private fun findStampsPlugin(fragment: ProfileFragment) =
            fragment.injectedPlugins.filterIsInstance<ProfileFlutterPlugin>().firstOrNull()
    }
}
