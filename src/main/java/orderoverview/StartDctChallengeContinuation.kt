/*
 * Routes a DCT challenge. A device challenge is posted as an action that continues the payment
 * challenge. Any other action tracks a confirmation-required screen and shows the authorization
 * content.
 */
package orderoverview

import payment.model.Challenge2.DctChallenge
import payment.model.ChallengeAction
import app.navigation.NavigationRequest
import app.checkout.overview2.OverviewAction
import kotlinx.coroutines.flow.update
import app.checkout.overview2.ContentState

internal class StartDctChallengeContinuation(
    private val challenge: DctChallenge,
    private val viewModel: OrderOverviewViewModel,
) {

    suspend fun invoke() {
        if (challenge.challengeAction == ChallengeAction.CHALLENGE_DEVICE) {
            viewModel.eventFlow.post(OverviewAction.ContinuePaymentChallenge(challenge))
        } else {
            viewModel.eventTracker.track(NavigationRequest(screenName = "/dct/confirmation-required"))
            // The update replaces contentState with ShowAuthorization whatever content was shown
            // before.
            viewModel.viewState.update { it.copy(contentState = ContentState.ShowAuthorization(challenge)) }
        }
    }
}
