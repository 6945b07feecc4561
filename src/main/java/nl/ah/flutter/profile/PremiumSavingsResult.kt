/*
 * Carries nullable minimum and maximum savings, in store and with subscriptions.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class PremiumSavingsResult(
    val inStoreMin: Int?,
    val inStoreMax: Int?,
    val withSubscriptionsMin: Int?,
    val withSubscriptionsMax: Int?
)
