/*
 * Describes one bonus period by its start and end dates and its URL metadata. The folder URL and
 * both banner URLs default to null when not passed.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class BonusPeriodMetadata(
    val bonusStartDate: LocalDate,
    val bonusEndDate: LocalDate,
    val urlMetadataList: List<UrlMetadata>,
    val bonusFolderUrl: String? = null,
    val mmiBannerUrl: String? = null,
    val mmiBanner2Url: String? = null,
)
