/*
 * Describes one subscription offer, with its price and its price before any discount.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class AvailableSubscription(
    val code: String,
    val description: String,
    val duration: Int,
    val price: SubscriptionPrice,
    val priceBeforeDiscount: SubscriptionPrice,
)
