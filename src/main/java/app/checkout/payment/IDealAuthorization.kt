/*
 * Holds the payment ID, authorization ID and challenge result strings for an IDeal authorization.
 */
package app.checkout.payment

data class IDealAuthorization(
  val paymentId: String,
  val authorizationId: String,
  val challengeResult: String,
)
