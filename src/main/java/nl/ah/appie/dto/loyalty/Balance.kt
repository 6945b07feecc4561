/*
 * Carries a required per-card points count and an optional points value that defaults to null.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class Balance(val pointsPerCard: Int, val points: Int? = null)
