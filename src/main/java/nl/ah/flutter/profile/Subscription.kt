/*
 * Holds one subscription's status code, active and cancellable flags, dates as nullable strings,
 * and nested renewal, cancellation and price objects.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class Subscription(
    val code: String,
    val statusCode: Int,
    val startDate: String?,
    val isActive: Boolean,
    val isCancellable: Boolean,
    val isPromoCodeApplicable: Boolean,
    val renewal: SubscriptionRenewal?,
    val endDate: String?,
    val cancellation: SubscriptionCancellation?,
    val originalPrice: Money
)
