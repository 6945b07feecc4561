/*
 * Wraps one CheckoutAnalyticsTracker, exposed read-only, and adds no behaviour of its own.
 */
package app.checkout.analytics

internal class CheckoutAnalyticsHolder(
    val checkOutAnalyticsManager: CheckoutAnalyticsTracker
)
