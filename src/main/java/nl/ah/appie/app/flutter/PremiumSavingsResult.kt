/*
 * Carries a min and max range for each kind of savings, and every bound may be null.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class PremiumSavingsResult(
    val inStoreMin: Int?,
    val inStoreMax: Int?,
    val withSubscriptionsMin: Int?,
    val withSubscriptionsMax: Int?
)
