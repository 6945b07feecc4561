/*
 * Optional start and end dates; either or both default to null when omitted.
 */
package nl.ah.appie.dto.stamps

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class DateRange(
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
)
