/*
 * Holds one stamp-saving program's card progress, images, colors, start date, share text and
 * stamp-request URL, nested inside StampsOverviewResponse.
 */
package nl.ah.appie.dto.footballpassion

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class SavingsInformation(
    val programId: Long,
    val title: String,
    val subtitle: String,
    val savedStamps: Int,
    val stampsPerCard: Int,
    val emptyStampsImage: Image,
    val stampsImage: Image,
    val shareText: String,
    val startDate: LocalDate,
    val colors: Colors,
    val requestStampUrl: String,
)
