/*
 * How a period was chosen: next, current, or order mode for a date.
 */
package zennolor

import java.time.LocalDate

sealed class PeriodSelectionType {
    data object Next : PeriodSelectionType()
    data object Current : PeriodSelectionType()
    data class OrderMode(val date: LocalDate) : PeriodSelectionType()
}
