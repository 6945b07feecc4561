/*
 * Hosts the home screen as a Compose view whose navigation and link handling run through one
 * dependency holder and the view model. In onCreate, the injected fields, two activity result
 * launchers and a link callback are bundled into homeBinder, and three fragment result listeners
 * are registered. After the view is created, UI actions posted by the view model are collected and
 * handed to a navigation collector. onStart and onStop switch Batch do-not-disturb on and off, and
 * onStart re-triggers events once content is loaded. Incoming stamp-sharing bundles become a
 * stamp-transfer action.
 */
package app.home2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.advertisement3.AdvertisementClickHandler
import app.batch.BatchMessagingHelper
import app.bundle2.ParcelableCompat
import app.compose2.ChromeCustomTabsLauncher
import app.compose2.ExternalUrlWarningDialog
import app.dialog3.AlertDialogFragment
import app.dialog3.AlertDialogListenerDefaults
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.InsetsFragment
import app.fragment3.BundlePredicate
import app.navigation.DorviRelNavigation as PurchaseStampsNavigation
import app.navigation.launchers.CardTypeIntentFactory
import app.navigation5.Destination2
import app.navigation5.FragmentDependencies
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.garletro.GarleTroSelector
import app.analytics9.AdTrackingDelegate
import app.theme5.AppThemeFromSettings
import app.util.flow.trigger
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import dagger.Lazy
import events.asFlow
import app.navigation.NavigationRequest
import nl.ah.appie.model.stampsdigital.GartaTecModel
import review.ReviewManagerHolder
import app.home2.MfaCydeTo as TalmeVioFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class HomeFragment :
    TalmeVioFragment(),
    InsetsFragment,
    BundlePredicate,
    AlertDialogFragment.AlertDialogListener {

    /**
     * onCreate reads every lateinit field here except homeAnalyticsManager and batchDelegate into
     * homeBinder, so each must be injected before onCreate or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationController: FragmentInsetsListener
    lateinit var activityIntentFactory: IntentFactory
    lateinit var myCardsLauncher: CardTypeIntentFactory
    lateinit var myAhLaneLauncher: PurchaseStampsNavigation
    /**
     * Second name for myAhLaneLauncher with no backing field: reads and writes go straight
     * through, so reading it before injection throws.
     */
    internal var myLaneLauncher: PurchaseStampsNavigation
        get() = myAhLaneLauncher
        set(value) { myAhLaneLauncher = value }
    lateinit var appReviewLauncher: ReviewManagerHolder
    lateinit var fragmentFactory: FragmentFactory
    lateinit var advertisementClickHandler: AdvertisementClickHandler
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher
    lateinit var garleTroSelector: GarleTroSelector
    lateinit var homeAnalyticsManager: AdTrackingDelegate
    lateinit var batchDelegate: BatchMessagingHelper
    lateinit var oblanor: Lazy<Oblanor>

    /**
     * Scoped to this fragment and created on first access, which happens in onCreate when the
     * bound reference viewModel::onZalbeBexUIEvent is taken.
     */
    internal val viewModel: HomeViewModel by viewModels()
    /**
     * Both launchers are registered as property initializers because registerForActivityResult
     * must be called before the fragment reaches STARTED; registering later throws.
     * The first carries the DorviRel onboarding result to the lane launcher.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LaneResultListener(this))
    /**
     * Refreshes the view model whenever the launched activity returns, whatever its result code;
     * handed to homeBinder as webFlowResult.
     */
    private val refreshLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.refresh()
        }
    /**
     * Assigned once in onCreate; navigationHelper reads it, so any access before onCreate throws.
     */
    private lateinit var homeBinder: FragmentDependencies
    internal val navigationHelper: FragmentDependencies get() = homeBinder
    /**
     * The measured heights of the home toolbar and search bar, reported by the screen and handed
     * back to it as the hints for the next composition.
     */
    internal var pendingScrollRestore: Int = 0
    internal var pendingRequestCode: Int = 0

    /**
     * Claims to handle insets but ignores the values: onInsetsChanged and setInsets do nothing,
     * and isFullyExpanded always reports true.
     */
    override fun handlesInsets(): Boolean = true

    override fun onInsetsChanged(top: Int, bottom: Int) = Unit

    override fun isFullyExpanded(): Boolean = handlesInsets()

    override fun setInsets(top: Int, bottom: Int) = onInsetsChanged(top, bottom)

    /**
     * Runs the shared default handling, then returns false; dismissal takes this same path.
     */
    override fun onDialogCancel(alertDialogFragment: AlertDialogFragment): Boolean {
        AlertDialogListenerDefaults.onDialogCancel(alertDialogFragment)
        return false
    }

    override fun onDialogDismissed(alertDialogFragment: AlertDialogFragment): Boolean = onDialogCancel(alertDialogFragment)

    /**
     * onDialogButtonClicked forwards here, so both button callbacks give the external URL warning
     * dialog's result.
     */
    override fun onDialogButtonClick(
        alertDialogFragment: AlertDialogFragment,
        which: Int,
        data: Bundle?,
    ): Boolean = ExternalUrlWarningDialog.onDialogButtonClick(alertDialogFragment, which, data)

    override fun onDialogButtonClicked(alertDialogFragment: AlertDialogFragment, which: Int, arguments: Bundle?): Boolean =
        onDialogButtonClick(alertDialogFragment, which, arguments)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built after super.onCreate, when the fragment is attached, so requireContext and
        // activity refer to the host.
        homeBinder = FragmentDependencies(
            fragment = this,
            activityIntentFactory = activityIntentFactory,
            fragmentFactory = fragmentFactory,
            chromeCustomTabsLauncher = chromeCustomTabsLauncher,
            myCardsLauncher = myCardsLauncher,
            myAhLaneLauncher = myAhLaneLauncher,
            navigationController = navigationController,
            context = requireContext(),
            garleTroSelector = garleTroSelector,
            advertisementClickHandler = advertisementClickHandler,
            onZalbeBexUiEvent = viewModel::onZalbeBexUIEvent,
            reviewHolder = appReviewLauncher,
            activityHolder = activity,
            oblanor = oblanor,
            dorviRelOnboardingResult = activityResultLauncher,
            webFlowResult = refreshLauncher
        )

        // Each result key names the screen that answers: the loyalty benefits flow, the stamps
        // receiving screen and the requested-stamps dialog (a campaign id).
        setFragmentResultListener("SeldeNexBenefitsFragmentResult", FlowSuccessBundleHandler(this))
        // Both stamp campaign keys use the same handler type, each with its own instance.
        setFragmentResultListener("request_receiving_campaign_detail_result_key", CampaignBundleHandler(this))
        setFragmentResultListener("request_gifting_campaign_detail_result_key", CampaignBundleHandler(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Every view creation builds a new ComposeView, themed from settings, which renders the
        // screen from both the fragment and the view.
        return ComposeView(requireContext()).also { view ->
            view.setContent {
                AppThemeFromSettings {
                    ComposeContent(this, view)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Hold back Batch in-app messages while the home screen is started
        batchDelegate.setDoNotDisturbEnabled(true)
        // Runs on every start, so each return to the screen reports a navigation to the root path
        // again.
        homeAnalyticsManager.eventTracker.track(NavigationRequest("/"))
        // Fires events only when an item already holds content; on a first start before content
        // arrives nothing is triggered.
        if (viewModel.itemsFlow.value.any { it is HomeState.Content }) {
            viewModel.events.trigger()
        }
    }

    override fun onStop() {
        super.onStop()
        // Allow Batch in-app messages again
        batchDelegate.setDoNotDisturbEnabled(false)
    }

    /**
     * Accepts the bundle only when it carries a GartaTecModel under the stamp sharing key; without
     * one the safe call skips the post, the chain is null and the result is false.
     */
    override fun accepts(data: Bundle): Boolean =
        ParcelableCompat.get(
            bundle = data,
            key = "arg_stamp_sharing_model",
            clazz = GartaTecModel::class.java,
        )?.let { model ->
            // Both sharing types open the stamp transfer of the shared model.
            viewModel.uiActions.post(Destination2.TransferRequestedStamps(gartaTecModel = model))
        } != null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and restarts for a new view; each action gets a new HomeNavigationCollector.
        viewModel.uiActionsFlow.asFlow()
            .onEach { HomeNavigationCollector(this)(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
