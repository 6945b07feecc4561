/*
 * Links a recipe id and title with an optional bonus flag that defaults to null.
 */
package nl.ah.appie.dto.favorites

import androidx.annotation.Keep

@Keep
data class ListRecipeIngredientItem(
    val bonus: Boolean? = null,
    val recipeId: Long = 0L,
    val title: String = ""
)
