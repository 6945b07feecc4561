/*
 * Holds a promotion's closing count and the date it was last closed.
 */
package app.promotion

import java.time.LocalDate

data class PremiumPromotionState(
    val closingCount: Int,
    val lastClosingDate: LocalDate
)
