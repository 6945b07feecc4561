/*
 * Opening times for one date string; open and close times default to null.
 */
package nl.ah.appie.dto.storesearch

import androidx.annotation.Keep

@Keep
data class OpeningHour(
    val date: String = "",
    val openFrom: String? = null,
    val openUntil: String? = null
)
