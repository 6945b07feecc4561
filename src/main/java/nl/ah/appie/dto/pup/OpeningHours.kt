/*
 * Holds the Block spans for one date; by default there are no spans and the date is epoch day
 * zero.
 */
package nl.ah.appie.dto.pup

import androidx.annotation.Keep
import java.time.LocalDate

@Keep
data class OpeningHours(
    val blocks: List<Block> = emptyList(),

    val date: LocalDate = LocalDate.ofEpochDay(0L),
)
