/*
 * Names one bonus offer for a segment, starting on a date.
 */
package nl.ah.appie.dto.lansaza

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class BonusRequest(
    val offerId: Int,
    val segmentId: String,
    val startDate: LocalDate,
)
