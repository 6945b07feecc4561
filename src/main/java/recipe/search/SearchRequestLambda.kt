/*
 * Suspending action that stores the typed query in recent searches, choosing the recent-search
 * list from the request's search type.
 */
package recipe.search

import app.search.recent.RecentSearchKey
import app.search5.InternalSearchState
import app.search5.RecipeSearchType
import kotlinx.coroutines.CoroutineScope

internal class SearchRequestLambda(
    private val delegate: RecipeSearchDelegate,
    private val request: InternalSearchState,
    private val query: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // DEFAULT saves under the recipes key and cookbook favourite search under the favourite
        // recipes key; every other type, including the category overview, saves nothing.
        when (request.recipeSearchType) {
            RecipeSearchType.DEFAULT ->
                delegate.saveQueryUseCase.addQuery(query, RecentSearchKey.RECIPES)

            RecipeSearchType.COOKBOOK_FAVORITE_RECIPES_SEARCH ->
                delegate.saveQueryUseCase.addQuery(query, RecentSearchKey.FAVORITE_RECIPES)

            else -> {}
        }
    }
}
