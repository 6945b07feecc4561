/*
 * Groups savings totals as Money amounts and Int counts; every field is nullable, so any figure or
 * the lastUpdated string may be absent.
 */
package nl.ah.appie.app.flutter

import androidx.annotation.Keep

@Keep
data class TotalPremiumSavings(
    val lastUpdated: String?,
    val bioDiscountAmount: Money?,
    val quateVelDiscountAmount: Money?,
    val quateVelDiscountPremiumExclusiveAmount: Money?,
    val additionalFendatiaObtained: Int?,
    val additionalDorviRelObtained: Int?,
    val addtionalDorviRelPurchaseAmount: Money?,
    val additionalDorviRelInterest: Money?,
    val additionalSavingsStampsObtained: Int?,
    val totalSavedAmount: Money?,
    val totalAdditionalStamps: Int?,
)
