/*
 * Shows the payment-method picker as a bottom sheet whose Compose content renders the view model's
 * state, while the fragment carries out the view model's one-off actions. Back presses, whether
 * from the dialog's dispatcher or from the screen's own back control, all go to the view model,
 * which decides what to emit. Actions are collected only while the view is at least STARTED. Each
 * action either dismisses the sheet, opens a web page to enroll a debit card, hands the chosen
 * method to the parent through a fragment result, or opens the FAQ dialog.
 */
package app.checkout.payment2

import app.windowsize.rememberWindowSizeClass
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.dialog3.setupBottomSheet
import app.navigation8.IntentFactory
import app.theme5.AppThemeFromSettings
import checkout.orderoverview.faq.FaqDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import payment.ui.PaymentAction as PaymentMethodAction
import app.checkout.payment2.PaymentMethodViewModel
import androidx.compose.ui.platform.ViewCompositionStrategy

@AndroidEntryPoint
class PaymentMethodFragment : CydeTo(), ScreenViewHost {

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    /**
     * Screen-view reporting is delegated to the view model, so the view model must implement
     * ScreenViewProvider.
     */
    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    internal val viewModel: PaymentMethodViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).onBackPressedDispatcher.addCallback(this@PaymentMethodFragment) {
                viewModel.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            // Collection pauses when the lifecycle drops below STARTED, and the last value stays
            // on screen.
            val viewState = viewModel.state.collectAsStateWithLifecycle()
            AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                PaymentMethodContent(viewState, this@PaymentMethodFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting only while STARTED keeps fragment transactions such as dismiss from
            // running after the host's state is saved.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    handlePaymentAction(event)
                }
            }
        }
    }

    private fun handlePaymentAction(action: PaymentMethodAction) {
        when (action) {
            PaymentMethodAction.Dismiss -> dismiss()

            is PaymentMethodAction.EnrollDebitCard -> {
                val intent = activityIntentFactory.createWebViewIntent(action.url)
                startActivity(intent)
                dismiss()
            }

            is PaymentMethodAction.SetPaymentMethod -> {
                // The parent has to listen on this request key to receive the selection, which it
                // reads from the bundle key.
                setFragmentResult(
                    "PaymentMethodRequestKey",
                    bundleOf("PaymentMethodKey" to action.selectedPaymentMethod)
                )
                dismiss()
            }

            is PaymentMethodAction.ShowFaqSection -> {
                // The sheet is not dismissed here, so it stays open beneath the FAQ dialog, which
                // is added to the parent's fragment manager rather than to this fragment's child
                // manager.
                FaqDialogFragment().apply {
                    arguments = bundleOf("paymentFaqSection" to action.faqSection)
                }.show(parentFragmentManager, "FaqFragment")
            }
        }
    }
}
