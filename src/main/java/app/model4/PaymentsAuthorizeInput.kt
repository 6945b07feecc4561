/*
 * Carries the three required inputs for authorizing a payment: the payment id, the authorization
 * id and the challenge result. It compares, hashes and prints by those fields.
 */
package app.model4

class PaymentsAuthorizeInput(
  val paymentId: String,
  val authorizationId: String,
  val challengeResult: PaymentsChallengeResult,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.model4.PaymentsAuthorizeInput) {
      return false
    }

    if (paymentId != other.paymentId) {
      return false
    }

    if (authorizationId != other.authorizationId) {
      return false
    }

    // Whether two results match depends on PaymentsChallengeResult's own equals.
    if (challengeResult != other.challengeResult) {
      return false
    }

    return true
  }

  /**
   * Computes (paymentId hash * 31 + authorizationId hash) * 31 + challengeResult hash, in the same
   * field order as equals.
   */
  override fun hashCode(): Int {
    var result = paymentId.hashCode() * 31
    result = authorizationId.hashCode() + result
    result = result * 31
    result = challengeResult.hashCode() + result
    return result
  }

  override fun toString(): String =
      "PaymentsAuthorizeInput(paymentId=$paymentId, authorizationId=$authorizationId, challengeResult=$challengeResult)"
}
