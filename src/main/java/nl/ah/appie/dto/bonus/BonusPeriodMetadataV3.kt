/*
 * Describes one bonus period with start and end dates, tabs and slot strings, plus three optional
 * URLs that default to null.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class BonusPeriodMetadataV3(
    val bonusStartDate: LocalDate,
    val bonusEndDate: LocalDate,
    val tabs: List<Tab>,
    val adheseSlots: List<String>,
    val bonusFolderUrl: String? = null,
    val mmiBannerUrl: String? = null,
    val mmiBanner2Url: String? = null,
)
