package orderoverview

import app.windowsize.rememberWindowSizeClass
import android.content.Intent
import android.net.Uri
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.checkout.overview2.OverviewAction
import app.checkout.payment.paymentType
import app.checkout.payment2.PaymentMethodFragment
import app.wallet.PaymentMethodResultListener
import payment.model.Challenge2.BankChallenge
import payment.model.Challenge2.DctChallenge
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
import app.checkout.payment.PaymentAction
import app.checkout.analytics.InformationDialogueEvent
import app.dialog3.StyledDialogFragment
import app.ui.wrappers2.DisclaimerFragment
import com.eldevex.albertheijn.R

class OverviewFragment : BaseFragment() {

    internal val viewModel by viewModels<OrderOverviewViewModel>()
    private val stampBookletsViewModel: CheckOutViewModel by activityViewModels()

    /**
     * Registered as a property initializer so the launcher exists before the fragment reaches
     * STARTED; registering later throws. The callback forwards the challenge result to the view
     * model.
     */
    private val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            // A confirmed result loads the overview again (the challenge result path, PaymentChallengeCollector, is out).
            AtpResultCallback(this) { viewModel.onRetryClicked(PaymentAction.None) }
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
    lateinit var paymentServiceProvider: ChallengeHost

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model observes this fragment's lifecycle, so it receives lifecycle events only
        // while this fragment is alive.
        lifecycle.addObserver(viewModel)

        // Issue 74: the results of the payment method sheet, the stamp booklets, the gift card form and the age check
        // (PaymentMethodResultListener, StampBookletsResultListener, onGiftCardResult, ageCheckConfirmed) and the collectors
        // (PaymentChallengeCollector, UiActionsLaunchCollector, GiftCardFormLaunchCollector, InitObserversCollector) come with
        // those screens, which are out of the build; the step navigation (InitObserversCollector's) is collected here:
        // the overview's steps go to the activity's CheckOutViewModel.
        lifecycleScope.launch {
            viewModel.navigationEvents.collect { stampBookletsViewModel.handleStep(it) }
        }
        // The payment part: the payment method sheet's choice goes to the view model
        // (PaymentMethodResultListener); of UiActionsLaunchCollector's events the payment's are collected here, while
        // resumed: the payment method sheet, the bank's page of an iDEAL payment and the 3-D Secure challenge of a card
        // payment, whose result PaymentChallengeCollector hands to the view model.
        childFragmentManager.setFragmentResultListener("PaymentMethodRequestKey", this, PaymentMethodResultListener(this))
        lifecycleScope.launch { PaymentChallengeCollector(this@OverviewFragment).collect() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.eventFlowPublic.collect { event ->
                    when (event) {
                        OverviewAction.ShowPayment -> showPaymentMethods(viewModel.walletChoices.paymentType())
                        is OverviewAction.ChangeWalletPayment -> showPaymentMethods(event.paymentMethod)
                        is OverviewAction.AddPaymentMethod -> showPaymentMethods(event.method)
                        is OverviewAction.ContinuePaymentChallenge -> when (val challenge = event.challenge) {
                            is DctChallenge -> paymentServiceProvider.show(activity = requireActivity(), challenge = challenge)
                            is BankChallenge -> startActivity(Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(challenge.uri)
                            })
                        }
                        // The gift card that cannot be removed (RefreshOrderHandler): a popup of the view model's texts.
                        is OverviewAction.ShowGiftCardPopup -> {
                            val title = event.text.title.resolve(resources)
                            StyledDialogFragment.Builder(requireContext())
                                .setTitle(title)
                                .setDescription(event.text.description.resolve(resources))
                                .setCancelable(true)
                                .setPositiveButton(R.string.str_ok) { }
                                .show(this@OverviewFragment, "RemoveGiftCardDisabledTag")
                            viewModel.eventTracker.track(InformationDialogueEvent(title))
                        }
                        // The terms link (TermsLinkHandler): the page's web flow in a custom tab.
                        is OverviewAction.OpenWebPage -> lifecycleScope.launch {
                            paymentMethodNavigator.openWebsiteFromWebFlowExternal(requireContext(), event.webPage, null)
                        }
                        // The disclaimer link (ReloadOverviewHandler): the payment disclaimer sheet of the chosen payment.
                        is OverviewAction.PaymentOptionClicked -> DisclaimerFragment()
                            .apply { arguments = bundleOf("selected_payment_method" to event.paymentMethod) }
                            .show(childFragmentManager, "AlertBottomSheetFragment")
                        else -> Unit
                    }
                }
            }
        }
    }

    /** The payment method sheet, [method] preselected; its choice comes back under "PaymentMethodRequestKey". */
    private fun showPaymentMethods(method: PaymentMethod) {
        PaymentMethodFragment()
            .apply { arguments = bundleOf("ArgSelectedPaymentMethod" to method) }
            .show(childFragmentManager, "AddPaymentFragment")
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
                // The wallet, action code, gift card and tooltip paths are out of the build: their
                // callbacks do nothing yet; the terms link, the disclaimer and the disabled gift card removal are joined.
                DeliveryScreen(
                    screenSize = windowSizeClass,
                    data = screenState,
                    onPaymentMethodClicked = PaymentMethodClickHandler(viewModel),
                    onWalletClicked = {},
                    onTermsClicked = TermsLinkHandler(viewModel),
                    onErrorCloseClicked = requireActivity()::finish,
                    onActionCodeSubmitted = {},
                    onAuthorizationAction = PaymentStatusHandler(viewModel),
                    onBackPressed = viewModel::onBackPressed,
                    onSnackbarDismissed = { viewModel.onSnackbarDismissed() },
                    onSubmitListener = { viewModel.submitStep() },
                    onExpanderClicked = viewModel::onExpandableClicked,
                    onTooltipShown = {},
                    onAddGiftCardClicked = {},
                    onGiftCardInfoClicked = {},
                    onRemoveGiftCardClicked = {},
                    onDisabledRemoveGiftCardClicked = RefreshOrderHandler(viewModel),
                    onToggleActionInput = { viewModel.onToggleActionInput() },
                    onHomeShoppingTermsClicked = {},
                    onDisclaimerClicked = ReloadOverviewHandler(viewModel),
                    onRetryClicked = ItemSelectionHandler(viewModel),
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
