/*
 * Holds the earliest and latest cancellation dates as nullable strings.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class SubscriptionCancellation(
    val earliestDate: String?,
    val latestDate: String?
)
