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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.advertisement3.AdvertisementClickHandler
import app.analytics9.AdTrackingDelegate
import app.batch.BatchMessagingHelper
import app.bundle2.ParcelableCompat
import app.compose2.ChromeCustomTabsLauncher
import app.compose2.ExternalUrlWarningDialog
import app.dialog3.AlertDialogFragment
import app.dialog3.AlertDialogListenerDefaults
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.InsetsFragment
import app.fragment3.BundlePredicate
import app.lane2.LaneState
import app.navigation.launchers.CardTypeIntentFactory
import app.navigation5.Destination
import app.navigation5.FragmentDependencies
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.garletro.GarleTroSelector
import app.theme5.AppThemeFromSettings
import app.util.flow.asFlow
import app.util.flow.trigger
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import bottomsheet.BottomSheetFragmentFactory
import composeview.settings
import inject.MockApiProvider
import app.navigation.NavigationRequest
import nl.ah.appie.model.stampsdigital.GartaTecModel
import stamps.GartaTecType
import review.ReviewManagerHolder
import lane.PurchaseStampsNavigation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HomeFragment :
    TalmeVioFragment(),
    InsetsFragment,
    BundlePredicate,
    AlertDialogFragment.AlertDialogListener {

    lateinit var navigationController: FragmentInsetsListener
    lateinit var bottomSheetFragmentFactory: BottomSheetFragmentFactory
    lateinit var activityIntentFactory: IntentFactory
    lateinit var myCardsLauncher: CardTypeIntentFactory
    lateinit var myAhLaneLauncher: PurchaseStampsNavigation
    lateinit var appReviewLauncher: ReviewManagerHolder
    lateinit var fragmentFactory: FragmentFactory
    lateinit var advertisementClickHandler: AdvertisementClickHandler
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher
    lateinit var garleTroSelector: GarleTroSelector
    lateinit var homeAnalyticsManager: AdTrackingDelegate
    lateinit var batchDelegate: BatchMessagingHelper
    lateinit var oblanor: MockApiProvider<Oblanor>

    internal val viewModel: HomeViewModel by viewModels()
    /**
     * Both launchers are registered as property initializers because registerForActivityResult
     * must be called before the fragment reaches STARTED; registering later throws.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onActivityResult(it)
        }
    /**
     * Any result from this launcher, including a cancel, only refreshes the view model and never
     * reads the returned intent.
     */
    private val refreshLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.refresh()
        }
    private lateinit var homeBinder: FragmentDependencies
    /**
     * Both scroll fields start at zero and are never written or read in this class.
     */
    internal var pendingScrollRestore: Int = 0
    private var pendingScrollOffset: Int = 0

    /**
     * Returning true with an empty onInsetsChanged means this fragment claims the insets but
     * applies none itself.
     */
    override fun handlesInsets(): Boolean = true

    override fun onInsetsChanged(top: Int, bottom: Int) = Unit

    /**
     * Runs the shared default handling, then returns false so the cancel is not reported as
     * consumed here.
     */
    override fun onDialogCancel(alertDialogFragment: AlertDialogFragment): Boolean {
        AlertDialogListenerDefaults.onDialogCancel(alertDialogFragment)
        return false
    }

    override fun onDialogButtonClick(
        alertDialogFragment: AlertDialogFragment,
        which: Int,
        data: Bundle?,
    ): Boolean = ExternalUrlWarningDialog.onDialogButtonClick(alertDialogFragment, which, data)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate rather than as a property because requireContext and the injected
        // lateinit fields are only usable once the fragment is attached; touching them earlier
        // throws.
        homeBinder = FragmentDependencies(
            fragment = this,
            activityIntentFactory = activityIntentFactory,
            fragmentFactory = fragmentFactory,
            bottomSheetFragmentFactory = bottomSheetFragmentFactory,
            chromeCustomTabsLauncher = chromeCustomTabsLauncher,
            myCardsLauncher = myCardsLauncher,
            myAhLaneLauncher = myAhLaneLauncher,
            navigationController = navigationController,
            context = requireContext(),
            garleTroSelector = garleTroSelector,
            advertisementClickHandler = advertisementClickHandler,
            onZalbeBexUiEvent = viewModel::onZalbeBexUIEvent,
            appReviewLauncher = appReviewLauncher,
            fragmentResultLauncher = activity,
            oblanor = oblanor,
            activityResultLauncher = activityResultLauncher,
            secondActivityResultLauncher = refreshLauncher
        )

        // Each result key below becomes a ui action, so the result is handled through the same
        // collector as every other navigation rather than directly in this callback.
        setFragmentResultListener("SeldeNexBenefitsFragmentResult") { _, bundle ->
            viewModel.uiActions.send(
                HomeFragmentUiAction.OpenBonusProgram(
                    ParcelableCompat.get(
                        bundle,
                        FEATURED_STEP_ENUM_EXTRA_KEY,
                        FeaturedStep::class.java,
                    ),
                ),
            )
        }
        // The receiving and gifting listeners both read "campaign_details" but under different
        // request keys and parcelable classes, so the payload type follows from the request key.
        setFragmentResultListener("request_receiving_campaign_detail_result_key") { _, bundle ->
            viewModel.uiActions.send(
                HomeFragmentUiAction.OpenCampaignReceivingDetails(
                    ParcelableCompat.get(
                        bundle,
                        "campaign_details",
                        ReceivingCampaignDetailsResult::class.java,
                    ),
                ),
            )
        }
        setFragmentResultListener("request_gifting_campaign_detail_result_key") { _, bundle ->
            viewModel.uiActions.send(
                HomeFragmentUiAction.ShowGiftingCampaignDetails(
                    ParcelableCompat.get(
                        bundle,
                        "campaign_details",
                        GiftingCampaignDetailsResult::class.java,
                    ),
                ),
            )
        }
        setFragmentResultListener("request_gift_request_result_key") { _, bundle ->
            viewModel.uiActions.send(
                HomeFragmentUiAction.ShowGiftingCampaignRequestDetails(
                    ParcelableCompat.get(
                        bundle,
                        "request_details",
                        GiftingCampaignRequestDetailsFragment.Companion.Result::class.java,
                    ),
                ),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binder must already exist here, which holds because onCreate always runs before
        // onCreateView.
        return ComposeView(requireContext()).also { view ->
            view.setContent {
                AppThemeFromSettings(view.settings()) {
                    ComposeContent(homeBinder = homeBinder, view = view)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Hold back Batch in-app messages while the home screen is started
        batchDelegate.setDoNotDisturbEnabled(true)
        // Reported on every start, so returning to this screen from another one logs the
        // navigation again.
        homeAnalyticsManager.eventTracker.track(NavigationRequest("/"))
        // Events are re-triggered only once content has been rendered; on a first start with no
        // items nothing fires.
        if (viewModel.homeContentRenderer.items.isNotEmpty()) {
            viewModel.events.trigger()
        }
    }

    /**
     * Must mirror onStart so in-app messages are never left suppressed after the screen stops.
     */
    override fun onStop() {
        super.onStop()
        // Allow Batch in-app messages again
        batchDelegate.setDoNotDisturbEnabled(false)
    }

    /**
     * True only when the bundle holds a stamp sharing model; a missing or wrong-typed value yields
     * null and the data is declined.
     */
    override fun accepts(data: Bundle): Boolean =
        ParcelableCompat.get(
            bundle = data,
            key = "arg_stamp_sharing_model",
            clazz = GartaTecModel::class.java,
        )?.let { model ->
            viewModel.uiActions.send(
                when (model.type) {
                    GartaTecType.RECEIVING -> Destination.ReceiveGiftedStamps(
                        receiverOffer = model,
                    )
                    GartaTecType.GIFTING -> Destination.TransferRequestedStamps(
                        giverOffer = model,
                    )
                },
            )
        } != null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // flowWithLifecycle pauses collection below STARTED, so the support screen is never
        // launched while the screen is in the background; collectLatest drops a pending state when
        // a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.laneState
                .flowWithLifecycle(
                    lifecycle = viewLifecycleOwner.lifecycle,
                    minActiveState = Lifecycle.State.STARTED,
                )
                .collectLatest {
                    if (it == LaneState.Showing) {
                        startActivity(
                            activityIntentFactory.createSupportIntent(),
                        )
                    }
                }
        }
        // Bound to the view lifecycle scope, so actions arriving between onDestroyView and a new
        // view are not handled against a dead view.
        viewModel.uiActionsFlow.asFlow()
            .onEach { handleUiActions(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Takes Any because actions from several types share one channel; an action matching no branch
     * is silently ignored.
     */
    private fun handleUiActions(action: Any) {
        when (action) {
            is ReceiverOffer.Open -> homeBinder.openReceiverOffer(
                offers = action.offers,
            )
            is ReceiverOffer.Hooked -> homeBinder.openReceivingGift(
                sender = action.name,
                amount = action.amount,
            )
            is ReceiverOffer.Accepted -> homeBinder.openStampStreet(action.stampStreetData)
            is ReceiverOffer.ReceivingGift -> analyticsHook(action)
            is ReceiverOffer.OpenReceiving -> homeBinder.openOfferSelection(
                offers = action.stampOffers,
                type = ReceiverOffer.Type.RECEIVING,
            )
            is ReceiverOffer.OpenGifting -> homeBinder.openOfferSelection(
                offers = action.stampOffers,
                type = ReceiverOffer.Type.GIFTING,
            )
            is ReceiverOffer.RequestGift -> homeBinder.onRequestGift(
                availableOffers = action.availableOffers,
            )
            is ReceiverOffer.ChooseSharingOffer -> homeBinder.openSharingOptions(
                sharingData = action.sharingData,
            )
            is ReceiverOffer.ConfirmGift -> homeBinder.openGiftConfirmation(
                sharingData = action.sharingData,
                sharingType = action.sharingType,
            )
            is Destination.ShowError -> homeBinder.showError(throwable = action.cause)
            is Destination.OpenBazaarVoor -> homeBinder.openBazaarLink(url = action.link)
            is Destination.OpenBonusProgram -> homeBinder.openBonusStampProgram(
                featuredStep = action.featuredStep,
            )
            is Destination.OpenSeldeNex -> homeBinder.openSeldeNex()
            is Destination.OpenBazaarTab -> homeBinder.openBazaarTab()
            is Destination.OpenServiceScreen -> homeBinder.openServicesTab()
            is Destination.OpenCampaignReceivingDetails -> homeBinder.openCampaignReceivingDetails(
                details = action.details,
            )
            is Destination.OpenCampaignGiftingDetails -> homeBinder.openCampaignGiftingDetails(
                details = action.details,
            )
            is Destination.OpenAllGiftingCampaignDetails -> homeBinder.openViewMoreGiftingCampaign(
                details = action.details,
            )
            is Destination.OpenGiftingCampaignDetails -> homeBinder.openBottomSheetCampaignGiftingDetails(
                details = action.details,
            )
            is HomeFragmentUiAction.OpenCampaignReceivingDetails -> homeBinder.openBottomSheetCampaignReceivingDetails(
                details = action.details,
            )
            is HomeFragmentUiAction.ShowGiftingCampaignDetails -> homeBinder.openCampaignGiftingDetails(
                details = action.details,
                isBottomSheet = true,
            )
            is HomeFragmentUiAction.ShowGiftingCampaignRequestDetails -> homeBinder.openCampaignGiftingRequestDetails(
                details = action.details,
                isBottomSheet = true,
            )
            is HomeFragmentUiAction.OpenBonusProgram -> homeBinder.openBonusStampProgram(
                featuredStep = action.featuredStep,
                isBottomSheet = true,
            )
            is ReceiverOffer.AdjustOfferResult -> homeBinder.openAdjustOfferResult(
                adjustOfferResult = action.adjustOfferResult,
                onResult = viewModel::updateSelectedOffer,
            )
            is ReceiverOffer.GiftingStamp -> {
                // Tracked before navigating so the event is logged even if opening the gifting
                // screen fails.
                analyticsHook(action)
                homeBinder.openGifting(
                    name = action.name,
                    amount = action.amount,
                    channel = action.channel,
                )
            }
            is Destination.StampCardRegistration -> homeBinder.openStampCardRegistration()
            is Destination.GetBonusIntent -> homeBinder.openGetBonus()
            is ReceiverOffer.GiftingSent -> HomeFragmentDirections.actionHomeFragmentToGiftingSent(
                leftStamps = action.leftStamps,
                lang = action.lang,
            ).navigate()
        }
    }

    private fun analyticsHook(hook: ReceiverOffer) {
        viewModel.analyticHook(hook)
    }
}
