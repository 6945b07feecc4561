/*
 * Holds a club's crest, id, name and town, each defaulting to an empty string.
 */
package io.swagger.client.models

import androidx.annotation.Keep

@Keep
data class FootballClubResponse(

    val crest: String = "",

    val id: String = "",

    val name: String = "",

    val town: String = ""
) {

}
