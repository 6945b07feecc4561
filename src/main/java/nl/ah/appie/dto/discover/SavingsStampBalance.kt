/*
 * Holds a points count that stays null when absent, and a points-per-card value that defaults to
 * zero.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class SavingsStampBalance(
    val points: Int? = null,
    val pointsPerCard: Int = 0,
)
