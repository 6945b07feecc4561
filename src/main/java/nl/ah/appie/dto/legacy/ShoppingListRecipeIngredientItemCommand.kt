/*
 * Carries a recipe ingredient entry; bonus defaults to false, quantity to zero.
 */
package nl.ah.appie.dto.legacy

import androidx.annotation.Keep

@Keep
data class ShoppingListRecipeIngredientItemCommand(
    val bonus: Boolean = false,
    val quantity: Int = 0,
    val recipeId: Long? = null,
    val title: String? = null
)
