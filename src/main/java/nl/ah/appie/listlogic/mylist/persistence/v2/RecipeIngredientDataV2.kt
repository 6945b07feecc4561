/*
 * Stores a recipe ingredient with its recipe id kept as a string, and converts it back to
 * IngredientModel.
 */
package nl.ah.appie.listlogic.mylist.persistence.v2

import androidx.annotation.Keep
import app.checkout7.IngredientModel

/**
 * @property searchTerm Search term for "hamburger broodjes" is "hamburger broodjes".
 */
@Keep
internal data class RecipeIngredientDataV2(
    private val recipeId: String,
    private val title: String,
    private val searchTerm: String
) {

    companion object {
        fun fromListLine(ingredient: IngredientModel) =
            RecipeIngredientDataV2(ingredient.recipeId.toString(), ingredient.title, ingredient.searchTerm)
    }

    /**
     * toLong throws NumberFormatException when the stored recipeId is not a decimal number, for
     * example "12a".
     */
    fun toRecipeIngredient() = IngredientModel(
        recipeId = recipeId.toLong(),
        title = title,
        searchTerm = searchTerm
    )
}
