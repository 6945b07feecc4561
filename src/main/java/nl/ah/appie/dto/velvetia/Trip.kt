/*
 * Bundles four optional response parts, each defaulting to null when the JSON omits it.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class Trip(
    val message: Message? = null,
    val prompt: Prompt? = null,
    val redirect: Redirect? = null,
    val result: TripResult? = null
)
