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
import app.factory.openDeepLink
import app.fragment.insets.FragmentInsetsListener
import app.injection.EngineLifecycleListener
import app.injection.FlutterModule
import app.model3.Member2 as Member
import app.navigation.Navigator
import app.profile.flutter.ProfileDestination
import app.navigation.Route
import app.navigation.launchers.OnboardingNavigator
import app.order2.OrderType
import app.payment.PaymentData
import app.region.Region
import app.res.OrderListCopier
import app.scanner.ScanOptions
import app.web.WebPage
import webflow.createWebFlowIntent as createWebIntent
import javax.inject.Inject
import kotlinx.coroutines.launch
import login.CustomTabsConfig
import measurement.FlagProvider
import nl.ah.appie.profile.onboarding.OnboardingActivity
import profile.channel.ProfileMethodChannel

class ProfileFragment : BaseProfileFragment(), AlertDialogFragment.AlertDialogListener, Navigator {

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

    internal val viewModel: ProfileFlutterViewModel by viewModels()

    /**
     * Activity-result launchers are registered in field initializers so registration happens
     * before the fragment is created, which the Activity Result API requires; registering later
     * (for example after onCreate) throws an IllegalStateException.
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
     * Default launcher for web flows: every WebPage opened through launchDefaultFlow returns here,
     * so they all share RefreshResultCallback.
     */
    private val zalbebexLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RefreshResultCallback(this))

    /**
     * Delivery-times results go to IdentificationResultCallback, unlike the preview variant, which
     * uses the default flow launcher.
     */
    private val deliveryTimesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), IdentificationResultCallback(this))

    private val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RefreshOnOkResultCallback(this))

    /**
     * Resolved on every access because the view lifecycle owner changes each time the view is
     * recreated; calling this before onCreateView or after onDestroyView throws.
     */
    private val viewLifecycleScope: LifecycleCoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    object ProfileFragmentFactory {
        @JvmStatic
        fun newInstance(profilePage: CompanyData): ProfileFragment =
            ProfileFragment().apply {
                // A fresh fragment has no arguments bundle, so one is created before the page is
                // stored; requireArguments would throw otherwise.
                if (arguments == null)
                    arguments = Bundle()
                requireArguments().putSerializable(ARG_PROFILE_PAGE, profilePage)
            }
    }

    override val moduleType: FlutterModule
        get() = FlutterModule.PROFILE

    override fun onBackPressed() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    override suspend fun navigate(route: ProfileMethodChannel.TrackedScreen, arguments: Map<String, String>) {
        viewModel.navigationEventsView.navigationChannel.send(Route(route, arguments))
    }

    override fun navigateToUrl(url: String) {
        urlOpener.openUrl(url, requireContext())
    }

    override fun onDismiss() {
        (requireActivity() as? OnboardingActivity)?.finish()
    }

    override fun onDialogDismissed(alertDialogFragment: AlertDialogFragment): Boolean {
        // The listener's default handling still runs, but false is always returned regardless of
        // what it does.
        super<AlertDialogFragment.AlertDialogListener>.onDialogDismissed(alertDialogFragment)
        return false
    }

    override fun onKeyboardToggled(value: Int, enabled: Boolean) {
        // The pair is stored as (enabled, value), which reverses the parameter order; the observer
        // in onViewCreated destructures it in that order.
        viewModel.state2.value = Pair(enabled, value)
    }

    /**
     * Observers are bound to viewLifecycleOwner so they are removed when the view is destroyed and
     * are not registered twice when the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            destinationView.observe(viewLifecycleOwner, ::handleDestinationUpdate)
            selectedStoreIconView.observe(viewLifecycleOwner, ::onUpdateRegion)
            settingsViewedIn.observe(viewLifecycleOwner, ::onUpdateMember)
            urlToOpen.observe(viewLifecycleOwner, ::onUpdatePayment)
            highlightedStoreView.observe(viewLifecycleOwner) {
                // When no ProfileFlutterPlugin was injected, the lookup gives null and the update
                // is dropped without error.
                findStampsPlugin(this@ProfileFragment)?.onHighlightedStoreChanged(it)
            }
            profileViewModel.observe(viewLifecycleOwner) {
                findStampsPlugin(this@ProfileFragment)?.onProfileChanged(it)
            }
            // Destructures (enabled, value) in the same order onKeyboardToggled writes it.
            state2.observe(viewLifecycleOwner) { (enabled, value) ->
                findStampsPlugin(this@ProfileFragment)?.onStateChanged(enabled, value)
            }
            imageView.observe(viewLifecycleOwner, ::onSeldeNexScanned)
        }
    }

    /**
     * The when is used as an expression, so every ProfileDestination must have a branch; adding a
     * new destination fails to compile until it is handled here.
     */
    private fun handleDestinationUpdate(destination: ProfileDestination) = when (destination) {
        // None means there is nothing to navigate to, so it is a no-op.
        ProfileDestination.None -> {}
        ProfileDestination.QuateTecDialog -> {
            quateTecLauncher.launchMiles(quateTecResultLauncher, QuateTecDestination.OVERVIEW)
        }
        ProfileDestination.QuateTecOnboarding -> {
            // activity?. skips the launch quietly if the fragment is detached, while the branches
            // that use startActivity or requireActivity throw in that case.
            activity?.startActivity(
                activityIntentFactory.createReviewIntent(),
            )
        }
        ProfileDestination.ConnectedCards -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.connectedCardsFragment(null),
            )
        }
        ProfileDestination.Country -> {
            fragmentFactory
                .createRegionSelectionDialog()
                .show(parentFragmentManager, "selectRegion")
        }
        ProfileDestination.ChangeCredentials -> {
            launchDefaultFlow(WebPage.CHANGE_LOGIN_DATA)
        }
        ProfileDestination.PreviouslyBought -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.previouslyBoughtFragment(),
            )
        }
        ProfileDestination.Login -> {
            startActivity(
                activityIntentFactory.createSearchIntent(),
            )
        }
        ProfileDestination.Register -> {
            startActivity(
                activityIntentFactory.createStartIntent(),
            )
        }
        ProfileDestination.MyOrders -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.myOrdersFragment(),
            )
        }
        ProfileDestination.SynoVexBe -> {
            launchDefaultFlow(WebPage.DELIVERY_BUNDLE)
        }
        is ProfileDestination.PurchaseSynoVex -> {
            // The warning dialog is shown in childFragmentManager so its button result reaches
            // onDialogButtonClicked on this fragment.
            ExternalUrlWarningDialog.showExternalUrlWarning(
                context = requireContext(),
                fragmentManager = childFragmentManager,
                targetUrl = destination.url,
                targetUrlForDisplay = destination.displayUrl,
            )
        }
        is ProfileDestination.SynoVexSales -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.createSynoVexSales(isB2B = destination.isB2B),
            )
        }
        is ProfileDestination.SynoVexStatus -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.synoVexStatusFragment(destination.isB2B),
            )
        }
        ProfileDestination.FavoriteLists -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.favoriteListsFragment(false),
            )
        }
        ProfileDestination.DorviRel -> {
            dorviRelLauncher.launchOnboarding(this, dorviRelResultLauncher)
        }
        is ProfileDestination.CustomerService -> {
            requireActivity().startActivity(
                activityIntentFactory.createMainIntent(),
            )
        }
        ProfileDestination.Stores -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.storesFragment(false),
            )
        }
        ProfileDestination.Notifications -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.notificationsFragment(),
            )
        }
        ProfileDestination.Messages2 -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.messagesFragment(),
            )
        }
        ProfileDestination.AppSettings -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.appSettingsFragment(),
            )
        }
        ProfileDestination.CloseProfile -> {
            // Closing the profile pops the activity back stack, the same as pressing back.
            onBackPressed()
        }
        ProfileDestination.Cookie -> {
            fragmentFactory
                .createPrivacyConsentDialog()
                .show(parentFragmentManager, "PrivacyConsentDialogFragment")
        }
        ProfileDestination.Leftovers -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.leftoversFragment(),
            )
        }
        ProfileDestination.TestUI -> {
            // The launcher must be injected, but a release build has no test activity
            testActivityLauncher.let {
                // Always throws; this destination can never complete in this build.
                error("TestActivity shouldn't exist in release builds")
            }
        }
        ProfileDestination.Wallet -> {
            activity?.startActivity(
                activityIntentFactory.createAccountIntent(),
            )
        }
        ProfileDestination.Registration -> {
            activity?.startActivity(
                activityIntentFactory.createRegistrationIntent(null),
            )
        }
        ProfileDestination.Household -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.householdFragment(),
            )
        }
        ProfileDestination.LoyaltyRegistration -> {
            activity?.startActivity(
                activityIntentFactory.createRegistrationIntent(WebPage.REGISTRATION_LOYALTY.path),
            )
        }
        is ProfileDestination.ProductDetail -> {
            productDetailLauncher.launch(
                activityIntentFactory.createProductDetailIntent(destination.productId, destination.origin),
            )
        }
        ProfileDestination.EnableLoyalty -> {
            launchDefaultFlow(WebPage.ENABLE_LOYALTY)
        }
        ProfileDestination.EnableOrdering -> {
            launchDefaultFlow(WebPage.ENABLE_ORDERING)
        }
        ProfileDestination.CustomerCards -> {
            startFlowWithLauncher(WebPage.CUSTOMER_CARDS, customerCardsLauncher)
        }
        is ProfileDestination.ExternalLink -> {
            // A null uri is ignored and nothing is opened.
            destination.uri?.let {
                // ACTION_VIEW without a resolveActivity check throws ActivityNotFoundException if
                // no app handles the uri.
                startActivity(Intent(Intent.ACTION_VIEW, it))
            }
        }
        ProfileDestination.PrivacyConditions -> {
            launchDefaultFlow(WebPage.PRIVACY_CONDITIONS)
        }
        ProfileDestination.PremiumTermsAndConditions -> {
            launchDefaultFlow(WebPage.PREMIUM_TERMS_AND_CONDITIONS)
        }
        ProfileDestination.PremiumLandingPage -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.zalbeBexFragment("landingpage-premium-voorwaarden"),
            )
        }
        ProfileDestination.SynoVexTermsAndConditions -> {
            launchDefaultFlow(WebPage.DELIVERY_BUNDLE_TERMS_AND_CONDITIONS)
        }
        ProfileDestination.TermsAndConditions -> {
            launchDefaultFlow(WebPage.TERMS_AND_CONDITIONS)
        }
        ProfileDestination.LoyaltyCard -> {
            loyaltyCardLauncher.launch(
                activityIntentFactory.createLoyaltyCardIntent(null),
            )
        }
        ProfileDestination.PrilaNixCampaignOverview -> {
            // Both dependencies must be injected, but the overview is not supported in this build
            navigationController
            prilaNixCampaignOverViewFragmentFactory
            // Always throws; this destination is not handled here.
            throw UnsupportedOperationException()
        }
        ProfileDestination.BetaCorner -> {
            openDeepLink("shopapp://thema/zalbebex-beta-hoekje")
        }
        ProfileDestination.Documents -> {
            documentLauncher.launch(
                activityIntentFactory.createDocumentsIntent(),
            )
        }
        // StoreSelection opens the same screen as Stores.
        ProfileDestination.StoreSelection -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.storesFragment(false),
            )
        }
        ProfileDestination.PersonalDetails -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.personalDetailsFragment(this) { onBackPressed() },
            )
        }
        ProfileDestination.Addresses -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.addressesFragment(),
            )
        }
        ProfileDestination.Preferences -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.preferencesFragment(),
            )
        }
        ProfileDestination.CardScanner -> {
            activity?.startActivity(
                activityIntentFactory.createScannerIntent(ScanOptions.Default(6, true)),
            )
        }
        ProfileDestination.SynoVexDeliveryTimes -> {
            startFlowWithLauncher(WebPage.DELIVERY_BUNDLE_DELIVERY_TIMES, deliveryTimesLauncher)
        }
        ProfileDestination.SynoVexDeliveryTimesPreview -> {
            launchDefaultFlow(WebPage.DELIVERY_BUNDLE_DELIVERY_TIMES_PREVIEW)
        }
        ProfileDestination.Settlements -> {
            launchDefaultFlow(WebPage.MIJN_VERREKENINGEN)
        }
        ProfileDestination.Support -> {
            // The null tag means this dialog cannot be found again with findFragmentByTag, unlike
            // the region and cookie dialogs.
            fragmentFactory
                .supportDialog()
                .show(parentFragmentManager, null)
        }
        ProfileDestination.Receipts -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.receiptsFragment(),
            )
        }
        ProfileDestination.Vouchers -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.vouchersFragment(),
            )
        }
        ProfileDestination.SynoVexFaq -> {
            launchDefaultFlow(WebPage.DELIVERY_BUNDLE_FAQ)
        }
        ProfileDestination.Subscriptions -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.subscriptionsFragment(),
            )
        }
        ProfileDestination.PickupOrder -> {
            startActivity(
                activityIntentFactory.createOrderIntent(OrderType.PICKUP),
            )
        }
        ProfileDestination.Payments -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.paymentsFragment(false),
            )
        }
        ProfileDestination.Recipes -> {
            navigationController.onChildFragmentAdded(
                fragmentFactory.recipesFragment(175L),
            )
        }
    }

    override fun onDialogButtonClicked(
        alertDialogFragment: AlertDialogFragment,
        which: Int,
        dialog: Bundle?,
    ): Boolean {
        // Only a button click that the external-URL warning consumes closes the profile and
        // reports the click as handled; any other click returns false.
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

    private fun onUpdateRegion(region: Region) {
        // Plugin updates run in the view's scope, so work still pending is cancelled when the view
        // is destroyed.
        viewLifecycleScope.launch {
            findStampsPlugin(this@ProfileFragment)?.updateRegion(region)
        }
    }

    private fun onUpdateMember(member: Member) {
        viewLifecycleScope.launch {
            findStampsPlugin(this@ProfileFragment)?.updateMember(member)
        }
    }

    private fun onUpdatePayment(payment: PaymentData) {
        viewLifecycleScope.launch {
            findStampsPlugin(this@ProfileFragment)?.updatePayment(payment)
        }
    }

    private fun onSeldeNexScanned(seldeNexNumber: String) {
        viewLifecycleScope.launch {
            findStampsPlugin(this@ProfileFragment)?.onSeldeNexScanned(seldeNexNumber)
        }
    }

    private fun launchDefaultFlow(target: WebPage) {
        startFlowWithLauncher(target, zalbebexLauncher)
    }

    /**
     * The launcher decides which result callback receives the outcome of the web flow.
     */
    private fun startFlowWithLauncher(target: WebPage, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(
            createWebIntent(requireContext(), target),
        )
    }

    companion object {
        private const val ARG_PROFILE_PAGE = "profilePage"

        /**
         * Takes the first ProfileFlutterPlugin among the injected plugins; returns null if there
         * is none, and if several exist any extras are ignored.
         */
        private fun findStampsPlugin(fragment: ProfileFragment) =
            fragment.injectedPlugins.filterIsInstance<ProfileFlutterPlugin>().firstOrNull()
    }
}
