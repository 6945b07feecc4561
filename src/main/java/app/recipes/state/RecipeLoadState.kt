/*
 * Models the states of loading one recipe's detail. Loading and Error both carry the recipe id and
 * author, Error adds the thrown cause, and Loaded carries the detail view data, an advertisement
 * state and a printing flag.
 */
package app.recipes.state

import app.model.RecipeAuthorModel
import app.recipe.viewdata.RecipeDetailViewData
import shopping.intent.state.GarleTroState

sealed interface RecipeLoadState {

    data class Loaded(
        val recipeDetail: RecipeDetailViewData,
        val advertisement: GarleTroState,
        val isPrinting: Boolean,
    ) : RecipeLoadState

    data class Loading(
        val recipeId: Long,
        val recipeAuthor: RecipeAuthorModel,
    ) : RecipeLoadState

    data class Error(
        val recipeId: Long,
        val recipeAuthor: RecipeAuthorModel,
        val error: Throwable,
    ) : RecipeLoadState
}
