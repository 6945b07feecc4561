/*
 * Opening hour blocks for one date; the block list is nullable.
 */
package app.delivery

import java.time.LocalDate

data class PupOpeningHours(
    val blocks: List<PupOpeningHoursInterval>?,
    val date: LocalDate,
)
