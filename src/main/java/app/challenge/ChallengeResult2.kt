/*
 * Challenge outcome: success with a result string, or failure with a reason.
 */
package app.challenge

import payment.model.PaymentFailureReason

sealed class ChallengeResult2 {
    data class Success(val challengeResult: String) : ChallengeResult2()
    data class Error(val reason: PaymentFailureReason) : ChallengeResult2()
}
