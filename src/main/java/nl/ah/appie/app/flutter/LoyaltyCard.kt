/*
 * Holds a card's id and type as strings that may be null.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class LoyaltyCard(
  val id: String?,
  val type: String?,
)
