/*
 * Holds optional start and end LocalDate values; neither is required, and their order is not
 * checked.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class DateRange(
    val endDate: LocalDate? = null,
    val startDate: LocalDate? = null
)
