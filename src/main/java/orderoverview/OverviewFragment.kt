/*
 * Shows the order overview as a Compose DeliveryScreen and passes the screen's callbacks to the
 * fragment-scoped OrderOverviewViewModel. The steps that view model emits go on to the
 * activity-scoped CheckOutViewModel. The payment method sheet opens as a child fragment, and its
 * choice comes back through a fragment result listener. Results from the started activity go to
 * viewModel.onHandleChallengeResult. The view model observer, the result listeners and the
 * collectors are set up in onCreate, before any view exists; the back-press handler is set up in
 * onViewCreated.
 */
package orderoverview

import app.windowsize.rememberWindowSizeClass as rememberScreenSize
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.checkout.payment2.PaymentMethodFragment
import app.wallet.PaymentMethodResultListener
import app.wallet.StampBookletsResultListener
import app.challenge.ChallengeHost
import payment.model.PaymentMethod
import app.compose2.ChromeCustomTabsLauncher
import app.navigation8.IntentFactory
import navigation.FragmentNavigator as FragmentFactory
import app.order.ui2.OrderValidationHandler
import app.order.ui2.AtpResultCallback
import app.checkout.ui.CheckOutViewModel
import app.checkout.DeliveryScreen
import app.theme5.AppThemeFromSettings
import javax.inject.Inject
import kotlinx.coroutines.launch

class OverviewFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so a new instance is created once the fragment is gone for good;
     * the CheckOutViewModel below is shared with the hosting activity and outlives it.
     */
    internal val viewModel by viewModels<OrderOverviewViewModel>()
    private val stampBookletsViewModel: CheckOutViewModel by activityViewModels()

    /**
     * Registered as a property initializer so registration happens while the fragment is built,
     * before it is created, as the Activity Result API requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AtpResultCallback(this) { result ->
                viewModel.onHandleChallengeResult(result)
            }
        )

    @Inject
    lateinit var paymentMethodNavigator: app.compose2.ChromeCustomTabsLauncher

    @Inject
    lateinit var overviewReloader: OrderValidationHandler

    @Inject
    lateinit var checkoutNavigator: app.navigation8.IntentFactory

    @Inject
    lateinit var ageCheckNavigator: FragmentFactory

    @Inject
    lateinit var tooltipTracker: ChallengeHost

    /** The payment service provider that shows a card payment's 3-D Secure challenge (held as [tooltipTracker]). */
    var paymentServiceProvider: ChallengeHost
        get() = tooltipTracker
        set(value) {
            // The setter writes through to the injected field, so a new value is seen through both
            // this property and tooltipTracker.
            tooltipTracker = value
        }

    /** The custom tabs that open the overview's links (the injected [paymentMethodNavigator]). */
    internal val chromeCustomTabsLauncher: ChromeCustomTabsLauncher get() = paymentMethodNavigator

    /** The activity's CheckOutViewModel (the checkout's steps, the bank's answers and the scanned gift cards), on first read. */
    internal val stampBookletsViewModelHolder: Lazy<CheckOutViewModel> = lazy { stampBookletsViewModel }

    /** The navigator that builds the overview's sheets (the injected [ageCheckNavigator]). */
    internal val fragmentFactory: FragmentFactory get() = ageCheckNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model gets this fragment's lifecycle events, not the view's, from onCreate
        // onward.
        lifecycle.addObserver(viewModel)

        // The overview's steps go to the activity's CheckOutViewModel.
        lifecycleScope.launch {
            // Runs in lifecycleScope, so collection stops when the fragment is destroyed; events
            // reach handleStep in the order they are emitted.
            viewModel.navigationEvents.collect { stampBookletsViewModel.handleStep(it) }
        }

        // The listener sits on childFragmentManager because the sheet is shown there, and the key
        // must match the one the result is set under. With this fragment as owner, results are
        // delivered only while it is at least STARTED.
        childFragmentManager.setFragmentResultListener(
            "PaymentMethodRequestKey",
            this,
            PaymentMethodResultListener(this)
        )

        childFragmentManager.setFragmentResultListener(
            "StampBookletsKey",
            this,
            StampBookletsResultListener(this)
        )

        // Each collector runs in its own coroutine, so one that suspends does not hold up the
        // others, and all are cancelled when the fragment is destroyed.
        lifecycleScope.launch(block = PaymentChallengeCollector(this, null))
        lifecycleScope.launch(block = UiActionsLaunchCollector(this, null))
        lifecycleScope.launch(block = GiftCardFormLaunchCollector(this, null))
        lifecycleScope.launch(block = InitObserversCollector(this, null))
    }

    /** The payment method sheet, [method] preselected; its choice comes back under "PaymentMethodRequestKey". */
    internal fun showPaymentMethods(method: PaymentMethod) {
        // The method travels in the arguments bundle, and the tag lets the sheet be looked up in
        // childFragmentManager.
        PaymentMethodFragment()
            .apply { arguments = bundleOf("ArgSelectedPaymentMethod" to method) }
            .show(childFragmentManager, "AddPaymentFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // The composition is disposed when the view leaves the window, instead of following the
        // fragment's view lifecycle.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            // Collection of the view state pauses below STARTED and resumes with the latest value.
            val screenStateHolder = viewModel.viewStateFlow.collectAsStateWithLifecycle()
            val windowSizeClass = rememberScreenSize(this)
            AppThemeFromSettings(windowSizeClass) {
                // Because the value is read inside the theme block, that block recomposes on every
                // new view state.
                val screenState = screenStateHolder.value
                // Finishing checkout closes the whole hosting activity, not just this fragment.
                // The wallet, action code, gift card and tooltip paths are out of the build: their
                // callbacks do nothing yet.
                DeliveryScreen(
                    windowSizeClass = windowSizeClass,
                    screenState = screenState,
                    onChangePaymentMethodClicked = viewModel::onChangePaymentMethodClicked,
                    onWalletClicked = {},
                    onClickedTermsAndConditions = viewModel::onClickedTermsAndConditions,
                    onFinishCheckoutClicked = requireActivity()::finish,
                    onSubmitActionCodeClicked = {},
                    onSubmitPinClicked = viewModel::startUserPaymentChallenge,
                    onBackPressed = viewModel::onBackPressed,
                    onSnackbarMessageDismissed = viewModel::onSnackbarDismissed,
                    onStepCompleted = viewModel::submitStep,
                    onExpandableClicked = viewModel::onExpandableClicked,
                    onTooltipShown = {},
                    onAddGiftCardClicked = {},
                    onGiftCardInfoClicked = {},
                    onRemoveGiftCardClicked = {},
                    onDisabledRemoveGiftCardClicked = RefreshOrderHandler(viewModel),
                    onToggleActionInput = viewModel::onToggleActionInput,
                    b2bCardsViewModel = CertificateLinkOpener(this@OverviewFragment),
                    onDisclaimerClicked = ReloadOverviewHandler(viewModel),
                    onRetryClicked = viewModel::onRetryClicked
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner and is removed when the view is destroyed, so
        // a re-created view does not stack callbacks. While the callback is enabled, it takes the
        // system back press, so leaving depends on viewModel.onBackPressed, the same method the
        // screen's own back action calls.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressed()
        }
    }
}
