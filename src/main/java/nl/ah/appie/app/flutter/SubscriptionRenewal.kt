/*
 * Wraps one renewal date, kept as an unparsed string.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class SubscriptionRenewal(
    val date: String,
)
