package orderoverview

import app.windowsize.rememberWindowSizeClass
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.wallet.PaymentMethodResultListener
import app.wallet.StampBookletsResultListener
import app.compose2.ChromeCustomTabsLauncher
import app.navigation8.IntentFactory
import navigation.FragmentNavigator as FragmentFactory
import app.order.ui2.OrderValidationHandler
import app.order.ui2.AtpResultCallback
import app.challenge.ChallengeHost
import app.checkout.ui.CheckOutViewModel
import app.checkout.DeliveryScreen
import app.theme5.AppThemeFromSettings
import javax.inject.Inject
import kotlinx.coroutines.launch

class OverviewFragment : BaseFragment() {

    private val viewModel by viewModels<OrderOverviewViewModel>()
    private val stampBookletsViewModel: CheckOutViewModel by activityViewModels()

    /**
     * Registered as a property initializer so the launcher exists before the fragment reaches
     * STARTED; registering later throws. The callback forwards the challenge result to the view
     * model.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model observes this fragment's lifecycle, so it receives lifecycle events only
        // while this fragment is alive.
        lifecycle.addObserver(viewModel)

        // Result listeners are tied to this fragment as lifecycle owner, so results from child
        // fragments are delivered only once it is at least STARTED and are kept until then.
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

        childFragmentManager.setFragmentResultListener(
            "KeyGiftCardForm",
            this
        ) { _, bundle -> viewModel.onGiftCardResult(bundle) }

        // The result is read back under the same key it was sent with; a missing or differently
        // typed value is ignored and the view model is not called.
        childFragmentManager.setFragmentResultListener(
            "KEY_AGE_CHECK_CONFIRMED",
            this
        ) { _, bundle ->
            (bundle.getSerializable("KEY_AGE_CHECK_CONFIRMED") as? AgeCheckResult)
                ?.let { viewModel.ageCheckConfirmed(it) }
        }

        // Each collector runs in lifecycleScope, so it lives from onCreate until the fragment is
        // destroyed, not just while a view exists.
        lifecycleScope.launch(block = PaymentChallengeCollector(this, null))
        lifecycleScope.launch(block = UiActionsLaunchCollector(this, null))
        lifecycleScope.launch(block = GiftCardFormLaunchCollector(this, null))
        lifecycleScope.launch(block = InitObserversCollector(this, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the view leaves the window, so state collection stops with
        // the view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            // Collection pauses below STARTED, so state updates are not applied while the fragment
            // is in the background.
            val screenStateHolder = viewModel.viewStateFlow.collectAsStateWithLifecycle()
            val windowSizeClass = rememberWindowSizeClass(this)
            AppThemeFromSettings(windowSizeClass) {
                val screenState = screenStateHolder.value
                // Finishing checkout closes the whole hosting activity, not just this fragment.
                DeliveryScreen(
                    windowSizeClass = windowSizeClass,
                    screenState = screenState,
                    onChangePaymentMethodClicked = viewModel::onChangePaymentMethodClicked,
                    onWalletClicked = viewModel::onWalletClicked,
                    onClickedTermsAndConditions = viewModel::onClickedTermsAndConditions,
                    onFinishCheckoutClicked = requireActivity()::finish,
                    onSubmitActionCodeClicked = viewModel::submitActionCode,
                    onSubmitPinClicked = viewModel::startUserPaymentChallenge,
                    onBackPressed = viewModel::onBackPressed,
                    onSnackbarMessageDismissed = viewModel::onSnackbarDismissed,
                    onStepCompleted = viewModel::submitStep,
                    onExpandableClicked = viewModel::onExpandableClicked,
                    onTooltipShown = viewModel::onTooltipShown,
                    onAddGiftCardClicked = viewModel::onAddGiftCardClicked,
                    onGiftCardInfoClicked = viewModel::onGiftCardInfoClicked,
                    onRemoveGiftCardClicked = viewModel::onRemoveGiftCardClicked,
                    onDisabledRemoveGiftCardClicked = viewModel::onDisabledRemoveGiftCardClicked,
                    onToggleActionInput = viewModel::onToggleActionInput,
                    b2bCardsViewModel = B2BCardsViewModel(this@OverviewFragment),
                    onDisclaimerClicked = viewModel::onDisclaimerClicked,
                    onRetryClicked = viewModel::onRetryClicked
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the callback is removed with the view and not registered
        // twice when the view is recreated; back presses are routed to the view model instead of
        // the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressed()
        }
    }
}
