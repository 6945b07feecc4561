/*
 * Pairs a token with EanRis entries; both default to empty.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep
import nl.ah.appie.dto.belbetor.EanRis

@Keep
data class SessionResult(
    val eanRis: List<EanRis> = emptyList(),
    val token: String = "",
)
