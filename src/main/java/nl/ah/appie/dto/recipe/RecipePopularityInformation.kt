/*
 * Optional popularity figures for a recipe: rating, number of favorites and shopping-list
 * additions last week.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class RecipePopularityInformation(
    val rating: Rating? = null,
    val numberOfFavorites: Long? = null,
    val numberOfTimesInShoppingListLastWeek: Int? = null
)
