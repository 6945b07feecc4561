/*
 * Wraps a single club identifier string for a club selection request.
 */
package nl.ah.appie.dto.footballpassion

import androidx.annotation.Keep

@Keep
data class SelectClubRequest(
    val clubId: String,
)
