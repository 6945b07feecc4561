/*
 * Collects the view model's public event flow while the fragment is resumed and turns each event
 * into one UI effect: a dialog or bottom sheet on the child fragment manager, an activity start, a
 * payment challenge hand-off, or a call on the stamp booklets view model. Sheets get their inputs
 * through argument bundles under fixed keys, and both information dialogs also track an
 * InformationDialogueEvent. Events are handled one at a time on the collecting coroutine, except
 * web flows, which are launched separately.
 */
package orderoverview

import com.eldevex.albertheijn.R

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.os.bundleOf
import app.checkout.analytics.InformationDialogueEvent
import app.checkout.payment2.PaymentMethodFragment
import app.counter.StampBookletsFragment
import app.dialog3.StyledDialogFragment
import app.hilt6.ComposeSheetFragment
import app.ui.wrappers2.DisclaimerFragment
import app.web.WebPage
import agecheck.ui.AgeCheckFragment
import kotlinx.coroutines.launch

class UiActionsLaunchCollector(
    private val fragment: OverviewFragment
) {
    suspend fun collect() {
        // With RESUMED, collection stops when the fragment pauses and restarts on resume, so
        // dialogs and sheets are only shown while the fragment is resumed.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            fragment.viewModel.eventFlowPublic.collect { event ->
                when (event) {
                    is ShowStampBooklets -> {
                        val bundle = bundleOf(
                            "stampBooklets" to event.stampBooklets
                        )
                        // Booklets travel in the arguments bundle under "stampBooklets", which the
                        // fragment keeps across recreation.
                        StampBookletsFragment().apply { arguments = bundle }
                            .show(fragment.childFragmentManager, "StampBookletsFragment")
                    }
                    RefreshCheckout -> {
                        fragment.stampBookletsViewModelHolder.value.run {
                            // tryEmit never suspends the collector; its Boolean result is not
                            // checked, so a value the flow cannot take at once is not retried
                            // here.
                            mutableEnrollment.tryEmit(Unit)
                        }
                    }
                    is ShowValidationErrors -> {
                        fragment.validationErrorHandler.handleValidationErrors(
                            context = fragment.requireContext(),
                            errors = event.errors,
                            activityLauncher = fragment.activityResultLauncher
                        )
                    }
                    is ContinuePaymentChallenge -> {
                        // DCT challenges go to the payment service provider, whose results flow is
                        // the one PaymentChallengeCollector collects; bank challenges open
                        // challenge.uri with ACTION_VIEW, leaving the choice of app to the system.
                        when (val challenge = event.challenge) {
                            is DctChallenge -> fragment.paymentServiceProvider.show(
                                activity = fragment.requireActivity(),
                                challenge = challenge
                            )
                            is BankChallenge -> fragment.startActivity(Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(challenge.uri)
                            })
                        }
                    }
                    is AddPaymentMethod -> {
                        val bundle = bundleOf(
                            "ArgSelectedPaymentMethod" to event.method
                        )
                        PaymentMethodFragment()
                            .apply { arguments = bundle }
                            .show(fragment.childFragmentManager, "AddPaymentFragment")
                    }
                    is GiftCardSubmitFailed -> {
                        // The title is resolved once and used for both the dialog and the tracking
                        // event, so the tracked text matches what is shown; the OK button's
                        // handler is empty.
                        val title = fragment.getString(R.string.giftcard_submitfailed_title)
                        StyledDialogFragment.Builder(fragment.requireContext())
                            .setTitle(title)
                            .setDescription(fragment.requireContext().getString(R.string.giftcard_submitfailed_text))
                            .setCancellable(true)
                            .setPositiveButton(R.string.str_ok) { }
                            .show(fragment, "GiftCardFailedToSubmitTag")
                        fragment.viewModel.eventTracker.track(
                            InformationDialogueEvent(
                                dialogTitle = title
                            )
                        )
                    }
                    is RemoveGiftCardDisabled -> {
                        // Title and description come from the event's popup and are resolved
                        // against the fragment's resources when shown; the resolved title is
                        // tracked as well.
                        val title = event.popup.title.resolve(fragment.resources)
                        StyledDialogFragment.Builder(fragment.requireContext())
                            .setTitle(title)
                            .setDescription(event.popup.description.resolve(fragment.resources))
                            .setCancellable(true)
                            .setPositiveButton(R.string.str_ok) { }
                            .show(fragment, "RemoveGiftCardDisabledTag")
                        fragment.viewModel.eventTracker.track(
                            InformationDialogueEvent(
                                dialogTitle = title
                            )
                        )
                    }
                    is ShowNplInfo -> {
                        val url = fragment.activityIntentFactory.createNameIntent(WebPage.NPL_INFO_PAGE.id)
                        fragment.startActivity(url)
                    }
                    is OpenWebFlow -> {
                        // Launched in lifecycleScope instead of run inline, so the collector moves
                        // on at once and the launched work is cancelled only when the fragment is
                        // destroyed, not when it leaves RESUMED.
                        fragment.lifecycleScope.launch {
                            launchWebPage(event.webPage)
                        }
                    }
                    is NavigateToDestination -> {
                        fragment.stampBookletsViewModelHolder.value.handleStep(event.destination)
                    }
                    is ShowAgeCheck -> {
                        val ageCheckFragment = AgeCheckFragment().apply {
                            arguments = bundleOf("ArgAgeCheckTextModel" to event.textModel)
                        }
                        ageCheckFragment.show(fragment.childFragmentManager, "AgeCheckFragment")
                    }
                    is ShowAlert -> {
                        ComposeSheetFragment()
                            .apply {
                                // Title and body are resolved to plain strings before bundling, so
                                // the sheet receives text rather than the event's unresolved
                                // values.
                                arguments = bundleOf(
                                    "title" to event.title.resolve(fragment.resources),
                                    "body" to event.body.resolve(fragment.resources)
                                )
                            }.show(fragment.childFragmentManager, "AlertBottomSheetFragment")
                    }
                    is ShowPaymentMethodInfo -> {
                        // This sheet uses the same "AlertBottomSheetFragment" tag as the ShowAlert
                        // sheet, so a lookup by that tag cannot tell them apart.
                        DisclaimerFragment()
                            .apply {
                                arguments = bundleOf(
                                    "selected_payment_method" to event.paymentOption
                                )
                            }
                            .show(fragment.childFragmentManager, "AlertBottomSheetFragment")
                    }
                }
            }
        }
    }
}
