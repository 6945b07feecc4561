/*
 * Holds a search term value with a bonus flag and an optional title.
 */
package nl.ah.appie.dto.shoppinglist

import androidx.annotation.Keep

@Keep
data class VagueTermDetails(
    val searchTermValue: String,
    val bonus: Boolean,
    val searchTermTitle: String? = null,
)
