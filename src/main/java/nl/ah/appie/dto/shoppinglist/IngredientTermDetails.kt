/*
 * Holds recipe id, title and bonus flag; quantity stays null unless given.
 */
package nl.ah.appie.dto.shoppinglist

import androidx.annotation.Keep

@Keep
data class IngredientTermDetails(val recipeId: Long, val title: String, val bonus: Boolean, val quantity: Int? = null)
