/*
 * A bundle of subscriptions with its price and pre-discount price, optionally nesting another
 * bundle of the same type.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class AvailableBundleSubscription(
    val bundleId: String,
    val subscriptions: List<AvailableSubscription>,
    val bundlePrice: SubscriptionPrice,
    val bundlePriceBeforeDiscount: SubscriptionPrice,
    val connectedBundle: AvailableBundleSubscription?,
)
