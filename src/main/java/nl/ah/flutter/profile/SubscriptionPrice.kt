/*
 * Pairs a subscription's full-duration price with its monthly price, both as Money.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class SubscriptionPrice(
    val fullDuration: Money,
    val monthly: Money
)
