/*
 * Bundles the optional parts of a trip response; any of the four may be absent.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class Trip(
    val message: Message? = null,
    val prompt: Prompt? = null,
    val redirect: Redirect? = null,
    val result: TripResult? = null
)
