/*
 * Pairs the price for the full duration with the monthly price, and neither may be null.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class SubscriptionPrice(
    val fullDuration: Money,
    val monthly: Money
)
