/*
 * Holds a renewal's date text with its sell and original Money prices.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class SubscriptionRenewal(val date: String, val sellPrice: Money, val originalPrice: Money)
