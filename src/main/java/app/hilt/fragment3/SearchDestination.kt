/*
 * Lists the places the search screen can navigate to: an advertisement, recipe details, login,
 * ingredient search, two kinds of bottom sheet, or nothing through Empty.
 */
package app.hilt.fragment3

import advertisement3.AdvertisementModel
import app.model.RecipeAuthorModel
import app.models.IngredientIdentifier
import app.models.RecipeSource
import app.recipe2.RecipeModelViewData

sealed class SearchDestination {

    data class Advertisement(val advertisement: AdvertisementModel): SearchDestination()

    data class RecipeDetails(val recipe: RecipeModelViewData) : SearchDestination()

    object Empty : SearchDestination()

    data class FavorizeBottomSheet(val recipeId: Long, val source: RecipeSource, val recipeAuthor: RecipeAuthorModel) : SearchDestination()

    /**
     * Only recipeId and ingredients are required; serving size, serving type and boosted product
     * default to null when not given.
     */
    data class TelteLioBottomSheet(
        val recipeId: Long,
        val servingSize: Int? = null,
        val servingType: String? = null,
        val ingredients: List<IngredientIdentifier>,
        val boostedProductId: Long? = null
    ) : SearchDestination()

    data object Login : SearchDestination()

    /** The ingredient search ("what's in your fridge"). */
    data object IngredientSearch : SearchDestination()
}
