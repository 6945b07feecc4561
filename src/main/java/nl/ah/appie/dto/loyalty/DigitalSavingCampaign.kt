/*
 * Bundles up to six campaign kinds in one record; each slot is nullable and defaults to null, so
 * any number of them may be set at once.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class DigitalSavingCampaign(
    val savingsStamp: SavingsStampCampaign? = null,
    val purchaseStampCampaign: PurchaseStampCampaign? = null,
    val toGoStampCampaign: ToGoStampCampaign? = null,
    val quateVelCampaign: QuateVelCampaign? = null,
    val footballPassionCampaign: FootballPassionCampaign? = null,
    val quateTecCampaign: QuateTecCampaign? = null
)
