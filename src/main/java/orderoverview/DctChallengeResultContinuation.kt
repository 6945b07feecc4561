/*
 * Completes a DCT challenge by showing loading, authorizing the payment with the challenge's ids
 * and the returned transStatus, then passing a success to handlePaymentResult or a failure to
 * handlePaymentError, which decide what replaces the loading state.
 */
package orderoverview

import app.checkout.overview2.ContentState
import kotlinx.coroutines.flow.update
import payment.model.Challenge2 as Challenge
import payment.model.ChallengeAction
import result.Result2 as Result

internal suspend fun OrderOverviewViewModel.onDctChallengeResult(
    challenge: Challenge.DctChallenge,
    transStatus: String,
) {
    viewState.update { prev -> prev.copy(contentState = ContentState.Loading) }

    // Submits with the payment and authorization ids from the challenge plus the returned
    // transStatus.
    when (val submitOrderResult = authorizeDctPayment(challenge.paymentId, challenge.authorizationId, transStatus)) {
        is Result.Success -> {
            val paymentOutcome = submitOrderResult.value
            // The Apdex result is tracked only for challenges that asked the user; other actions
            // skip tracking but still reach handlePaymentResult.
            if (challenge.challengeAction == ChallengeAction.CHALLENGE_USER) {
                submitOrderApdexTrackingDelegate.trackDctChallengePaymentResult()
            }
            handlePaymentResult(paymentOutcome)
        }

        is Result.Failure -> {
            val checkoutFailure = submitOrderResult.error
            handlePaymentError(checkoutFailure, null)
        }
    }

}
