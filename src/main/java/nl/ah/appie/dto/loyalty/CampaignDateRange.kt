/*
 * Describes a span of calendar days; either bound may be null, and both default to null.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class CampaignDateRange(
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null
)
