/*
 * Immutable holder wrapping the list of available bundle subscriptions.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class AvailableBundles(
    val bundles: List<AvailableBundleSubscription>
)
