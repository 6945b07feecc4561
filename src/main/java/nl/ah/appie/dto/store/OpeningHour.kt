/*
 * Holds one date's opening times, each null when not set.
 */
package nl.ah.appie.dto.store

import androidx.annotation.Keep

@Keep
data class OpeningHour(
    val date: String = "",
    val openFrom: String? = null,
    val openUntil: String? = null
)
