/*
 * Wraps a nullable issuer list, so a missing list stays distinct from an empty one.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class IDealPaymentIssuers(
  val issuers: List<IDealPaymentIssuer>?,
)
