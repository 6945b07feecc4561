/*
 * Callback over a coroutine scope, search state, search model and recipe list whose invoke does
 * nothing, for callers that need no reaction.
 */
package recipe.search

import app.model.RecipeModel
import app.model.RecipeSearchModel
import app.search5.InternalSearchState
import kotlinx.coroutines.CoroutineScope

internal class NoOpCallback : (CoroutineScope, InternalSearchState, RecipeSearchModel, List<RecipeModel>) -> Unit {
    override fun invoke(
        coroutineScope: CoroutineScope,
        request: InternalSearchState,
        recipeSearchModel: RecipeSearchModel,
        searchRecipes: List<RecipeModel>,
    ) {
    }
}
