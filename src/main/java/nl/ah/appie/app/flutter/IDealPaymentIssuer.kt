/*
 * Immutable record of one payment issuer, and any of its fields may be null.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class IDealPaymentIssuer(
  val id: Int?,
  val name: String?,
  val brandUrl: String?,
)
