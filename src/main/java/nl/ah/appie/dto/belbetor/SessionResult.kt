/*
 * Session payload of EanRis entries and a token, empty when absent.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class SessionResult(
    val eanRis: List<EanRis> = listOf(),
    val token: String = ""
)
