/*
 * Describes a subscription's state: a status code, two flags, start and end dates kept as strings,
 * and optional renewal and cancellation details.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class Subscription(
    val statusCode: Int,
    val startDate: String?,
    val isActive: Boolean,
    val isCancellable: Boolean,
    val renewal: SubscriptionRenewal?,
    val endDate: String?,
    val cancellation: SubscriptionCancellation?
)
