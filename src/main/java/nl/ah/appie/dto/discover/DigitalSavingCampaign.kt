/*
 * Groups four optional campaign kinds, each null by default, so callers must null-check whichever
 * one they read.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class DigitalSavingCampaign(
    val quateVelCampaign: QuateVelCampaign? = null,
    val purchaseStampCampaign: PurchaseStampCampaign? = null,
    val savingsStamp: SavingsStampCampaign? = null,
    val toGoStampCampaign: ToGoStampCampaign? = null
)
