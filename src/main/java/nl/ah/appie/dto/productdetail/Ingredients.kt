/*
 * Ingredient, allergen and alcohol details as optional text, where both list fields default to
 * empty yet stay nullable.
 */
package nl.ah.appie.dto.productdetail

import androidx.annotation.Keep

@Keep
data class Ingredients(
    val addedNutritionalValues: String? = null,
    val alcoholPercentage: String? = null,
    val allergens: String? = null,
    val ingredientAllergens: List<String>? = listOf(),
    val ingredientStatement: String? = null,
    val nonFoodIngredients: List<String>? = listOf(),
)
