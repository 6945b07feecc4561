/*
 * Renders the NPL card onboarding offer from the view model's state and turns its three buttons
 * into posted actions. The view-products and add-card actions are tracked first. A LaunchedEffect
 * collects the posted actions and performs the fragment navigation for each one. A
 * DisposableEffect listens for the gift card form's result and posts the enrolled card back as an
 * action. FragmentDisposable clears that listener on dispose.
 */
package giftcard.npl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.DialogFragment
import app.compose.screens2.OfferScreen
import app.giftcard.model.GiftCardEnrollmentResponseModel
import cards.events.NplCardOnboardingAnalyticsAction
import app.models.NplCardArg
import app.web.WebPage

@Composable
internal fun NplCardsOnboardingContent(fragment: OnboardingCardsFragment, lifecycleOwner: LifecycleOwner) {
    val viewModel = fragment.viewModel
    val state by viewModel.state.collectAsState()
    // The callbacks are passed by position, in this order: back, view products, add card.
    OfferScreen(state, { viewModel.events.post(NplCardAction.Back) },
        {
            viewModel.eventTracker.track(NplCardOnboardingAnalyticsAction.ViewProducts)
            viewModel.events.post(NplCardAction.ViewProducts)
        }, {
            viewModel.eventTracker.track(NplCardOnboardingAnalyticsAction.AddNplCard)
            viewModel.events.post(NplCardAction.AddNplCard)
        }
    )
    // Keyed on the view model, so collection restarts only if a different view model is supplied.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect {
            when (it) {
                NplCardAction.Back -> {
                    fragment.parentFragmentManager.popBackStack()
                }
                NplCardAction.ViewProducts -> {
                    // Opens the assortments web page as a child fragment through the navigation
                    // controller.
                    val zalbeBex = fragment.fragmentFactory.zalbeBex(WebPage.NPL_ASSORTMENTS_PAGE.id)
                    fragment.navigationController.onChildFragmentAdded(zalbeBex)
                }
                NplCardAction.AddNplCard -> {
                    val intent = fragment.activityIntentFactory.createAboutIntent()
                    fragment.intentLauncher.launch(intent)
                }
                is NplCardAction.ShowNplCardForm -> {
                    // The factory result is cast to DialogFragment. The form's outcome comes back
                    // through the result listener registered below, not through this call.
                    val dialog = fragment.fragmentFactory.giftCardForm(it.prefillCode) as DialogFragment
                    dialog.show(fragment.childFragmentManager, "GiftCardFragment")
                }
                is NplCardAction.NplCardAdded -> {
                    // Pops this onboarding screen before pushing the card screen, so back does not
                    // return to the offer.
                    fragment.parentFragmentManager.popBackStack()
                    val nplCard = it.giftCardModel
                    // Builds the card screen from the enrolled card's id, number and barcode, with
                    // an empty string and true as the remaining arguments.
                    val nplCardFragment = fragment.fragmentFactory.createNplCardFragment(NplCardArg(nplCard.cardId, nplCard.cardNumber, nplCard.barcode, "", true))
                    fragment.navigationController.onChildFragmentAdded(nplCardFragment)
                }
            }
        }
    }

    // The callback returned here is disposed when lifecycleOwner changes or the content leaves
    // composition.
    // The merged GiftCardEffectCallback's kind 1, built here: the gift card form's enrolled card (its result on the
    // fragment's child fragment manager) is posted as NplCardAdded.
    DisposableEffect(lifecycleOwner) {
        fragment.childFragmentManager.setFragmentResultListener("KeyGiftCardForm", lifecycleOwner) { _, result ->
            @Suppress("DEPRECATION")
            val card = result.getParcelable<GiftCardEnrollmentResponseModel>("KeyGiftCard")
            // A result without the "KeyGiftCard" entry is ignored, so no action is posted.
            if (card != null) viewModel.events.post(NplCardAction.NplCardAdded(card))
        }
        FragmentDisposable(fragment)
    }
}
