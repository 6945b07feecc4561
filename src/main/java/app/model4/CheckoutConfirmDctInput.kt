package app.model4

import com.apollographql.apollo3.api.Optional

/**
 * Debit card details of a checkout confirmation; cardId and payload are required, the 3-D Secure
 * SDK version and origin may be Absent. Written from its adapter (PaymentCardInputAdapter) and callers.
 */
data class CheckoutConfirmDctInput(
  val adyenThreeDsSdkVersion: Optional<String?> = Optional.Absent,
  val origin: Optional<String?> = Optional.Absent,
  val cardId: String,
  val payload: String,
)
