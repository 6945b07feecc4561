/*
 * Holds a start and an end date; nothing here checks their order.
 */
package app.ixnobex

import java.time.LocalDate

data class LoyaltyPeriod(
    val start: LocalDate,
    val end: LocalDate,
)
