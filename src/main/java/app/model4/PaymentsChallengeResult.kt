/*
 * Holds one required, non-null String, data, as a payments challenge result.
 */
package app.model4

data class PaymentsChallengeResult(
  val data: String
)
