/*
 * Carries a free-text search term; only its value is non-nullable.
 */
package nl.ah.appie.dto.legacy

import androidx.annotation.Keep

@Keep
data class ShoppingListVagueTermItemCommand(
    val bonus: Boolean = false,
    val searchTermTitle: String? = null,
    val searchTermValue: String = ""
)
