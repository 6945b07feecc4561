/*
 * Holds the list of digital saving campaigns, which is empty when none are supplied.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class DigitalSavingCampaignResponse(
    val campaigns: List<DigitalSavingCampaign> = emptyList(),
)
