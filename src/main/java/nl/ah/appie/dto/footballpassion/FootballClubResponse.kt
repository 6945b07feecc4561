/*
 * Identifies a football club by id, with its name, town and crest.
 */
package nl.ah.appie.dto.footballpassion

import androidx.annotation.Keep

@Keep
data class FootballClubResponse(val id: String, val name: String, val town: String, val crest: String)
