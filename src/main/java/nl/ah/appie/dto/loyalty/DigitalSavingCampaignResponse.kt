/*
 * Wraps the campaign list; the list itself is non-null but may be empty.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class DigitalSavingCampaignResponse(
    val campaigns: List<DigitalSavingCampaign>
)
