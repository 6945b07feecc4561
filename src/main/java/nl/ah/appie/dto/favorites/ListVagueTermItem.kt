/*
 * Holds a title with a bonus flag that defaults to false, not null.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep

@Keep
data class ListVagueTermItem(
    val bonus: Boolean = false,
    val title: String = ""
)
