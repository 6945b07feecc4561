package orderoverview

import challenge.Challenge.DctChallenge
import payment.model.ChallengeAction
import app.label.text.RawString
import app.checkout.overview2.ContentState
import viewdata.OrderOverviewEvent
import viewdata.OrderOverviewViewState

class StartDctChallengeContinuation(
    private val challenge: DctChallenge,
    private val viewModel: OrderOverviewViewModel,
) {

    suspend fun invoke() {
        // Device challenges go straight to the UI as an event; any other action shows the
        // confirmation screen instead.
        if (challenge.challengeAction == ChallengeAction.CHALLENGE_DEVICE) {
            viewModel.eventFlow.emitEvent(OrderOverviewEvent.Authorize(challenge))
        } else {
            viewModel.checkoutAnalyticsManager.trackScreenNavigation("/dct/confirmation-required")
            // Replaces the whole state rather than copying it, so loading, error text, icon and
            // saved flag are all reset.
            val update = OrderOverviewViewState(
                contentState = ContentState.ContentStateAuthorization(challenge),
                isLoading = false,
                errorMessage = RawString(""),
                iconUrl = null,
                isCheckoutSaved = false,
            )
            viewModel.stateFlow.value = update
        }
    }
}
