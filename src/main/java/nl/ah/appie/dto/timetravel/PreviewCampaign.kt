/*
 * Holds a campaign's id, name, and start and end dates.
 */
package nl.ah.appie.dto.timetravel

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class PreviewCampaign(
    val campaignId: String,
    val campaignName: String,
    val startDate: LocalDate,
    val endDate: LocalDate
)
