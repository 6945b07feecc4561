/*
 * Nullable earliest and latest dates, as strings, bounding a subscription cancellation.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class SubscriptionCancellation(
    val earliestDate: String?,
    val latestDate: String?
)
