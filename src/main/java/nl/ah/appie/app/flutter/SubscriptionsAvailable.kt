/*
 * Bundles a list of AvailableSubscription entries into one value object.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class SubscriptionsAvailable(
    val subscriptions: List<AvailableSubscription>,
)
