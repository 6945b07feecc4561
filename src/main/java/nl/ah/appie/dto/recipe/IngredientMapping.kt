/*
 * Pairs an Ingredient with its optional flag and alternative sections; productSuggestion may be
 * null.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class IngredientMapping(
    val ingredient: Ingredient,
    val optional: Boolean,
    val alternativeSections: List<AlternativeSection>,
    val productSuggestion: ProductSuggestion? = null,
)
