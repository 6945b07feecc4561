/*
 * Maps each loaded recipe state to its recipe id paired with its serving state, or to null when
 * the recipe's source origin is not OBLAVIK, and emits the result downstream.
 */
package app.cooking.base

import app.model.RecipeAuthorType
import app.recipe.viewdata.ServingState
import app.recipes.state.RecipeLoadState
import kotlinx.coroutines.flow.FlowCollector

class MapCollector<T>(
    private val downstream: FlowCollector<Pair<Int, ServingState>?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value other than Loaded throws here, so upstream must send Loaded values only.
        val loaded = value as RecipeLoadState.Loaded
        val recipe = loaded.recipeDetail
        val result =
            if (recipe.source.origin.type == RecipeAuthorType.OBLAVIK) {
                recipe.recipeId to recipe.servingState
            } else {
                null
            }
        downstream.emit(result)
    }
}
