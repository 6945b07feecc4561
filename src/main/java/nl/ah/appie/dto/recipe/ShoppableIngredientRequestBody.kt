/*
 * Wraps the list of ingredient overrides in a single object with one field.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class ShoppableIngredientRequestBody(
    val ingredientOverrides : List<IngredientOverride>
)
