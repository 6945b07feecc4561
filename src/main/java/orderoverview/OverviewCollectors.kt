package orderoverview

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.checkout.analytics.InformationDialogueEvent
import app.checkout.overview2.OverviewAction
import app.checkout.payment.paymentType
import app.dialog3.StyledDialogFragment
import app.ui.wrappers2.DisclaimerFragment
import com.eldevex.albertheijn.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment.model.Challenge2.BankChallenge
import payment.model.Challenge2.DctChallenge

/** The overview's collection of the payment service provider's challenge results, as a block for [fragment]'s scope. */
internal fun PaymentChallengeCollector(
    fragment: OverviewFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = { PaymentChallengeCollector(fragment).collect() }

/** The gift card form for each card code the checkout's scanner reads, as a block for [fragment]'s scope. */
internal fun GiftCardFormLaunchCollector(
    fragment: OverviewFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = { GiftCardFormLaunchCollector(fragment).collect() }

/** The bank's answers (iDEAL) that the checkout is opened with, handed to the view model, as a block for [fragment]'s scope. */
internal fun InitObserversCollector(
    fragment: OverviewFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = InitObserversCollector(fragment)

/**
 * The overview's one-off view model events, as a block for [fragment]'s scope, collected while resumed: the payment
 * method sheet, the bank's page of an iDEAL payment and the 3-D Secure challenge of a card payment, the popup of a gift
 * card that cannot be removed, the terms page's web flow and the payment disclaimer sheet.
 */
internal fun UiActionsLaunchCollector(
    fragment: OverviewFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        val viewModel = fragment.viewModel
        viewModel.eventFlowPublic.collect { event ->
            when (event) {
                OverviewAction.ShowPayment -> fragment.showPaymentMethods(viewModel.walletChoices.paymentType())
                is OverviewAction.ChangeWalletPayment -> fragment.showPaymentMethods(event.paymentMethod)
                is OverviewAction.AddPaymentMethod -> fragment.showPaymentMethods(event.method)
                is OverviewAction.ContinuePaymentChallenge -> when (val challenge = event.challenge) {
                    is DctChallenge -> fragment.paymentServiceProvider.show(activity = fragment.requireActivity(), challenge = challenge)
                    is BankChallenge -> fragment.startActivity(Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(challenge.uri)
                    })
                }
                // The gift card that cannot be removed (RefreshOrderHandler): a popup of the view model's texts.
                is OverviewAction.ShowGiftCardPopup -> {
                    val title = event.text.title.resolve(fragment.resources)
                    StyledDialogFragment.Builder(fragment.requireContext())
                        .setTitle(title)
                        .setDescription(event.text.description.resolve(fragment.resources))
                        .setCancelable(true)
                        .setPositiveButton(R.string.str_ok) { }
                        .show(fragment, "RemoveGiftCardDisabledTag")
                    viewModel.eventTracker.track(InformationDialogueEvent(title))
                }
                // The terms link (TermsLinkHandler): the page's web flow in a custom tab.
                is OverviewAction.OpenWebPage -> fragment.lifecycleScope.launch {
                    fragment.paymentMethodNavigator.openWebsiteFromWebFlowExternal(fragment.requireContext(), event.webPage, null)
                }
                // The disclaimer link (ReloadOverviewHandler): the payment disclaimer sheet of the chosen payment.
                is OverviewAction.PaymentOptionClicked -> DisclaimerFragment()
                    .apply { arguments = bundleOf("selected_payment_method" to event.paymentMethod) }
                    .show(fragment.childFragmentManager, "AlertBottomSheetFragment")
                else -> Unit
            }
        }
    }
}
