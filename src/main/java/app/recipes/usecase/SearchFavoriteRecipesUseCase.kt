/*
 * Searches only recipes saved in cookbooks: ids from the order lines, optionally narrowed to one
 * cookbook, become the id filter for SearchRecipesUseCase.
 */
package app.recipes.usecase

import app.model.RecipeSearchModel
import app.repository.OrderRemoteSource
import app.util.result.ApiError
import arrow.core.Either
import arrow.core.raise.either

class SearchFavoriteRecipesUseCase(
    private val cookbookRepository: OrderRemoteSource,
    private val searchRecipesUseCase: SearchRecipesUseCase,
) {
    suspend operator fun invoke(
        query: String, cookbookId: Int?, page: Int,
    ): Either<ApiError, RecipeSearchModel> = either {
        // Step 1: Fetch Cookbook lines
        val orderLines = cookbookRepository.getOrderLines().orEmpty()

        // Step 2: Collect Recipe Ids from filtered cookbooks
        val recipeIds = buildList {
            // A null cookbookId takes every line, and ids are not deduplicated: lines with id 1
            // holding [10, 11] and id 2 holding [11, 12] give [10, 11, 11, 12], while cookbookId 2
            // gives [11, 12].
            orderLines.forEach { orderLine ->
                val ids = when {
                    cookbookId != null && orderLine.id != cookbookId -> emptyList()
                    else -> orderLine.recipes
                }
                addAll(ids)
            }
        }

        // Step 3: Search recipes
        if (recipeIds.isEmpty()) {
            // No search request is made when no ids remain.
            RecipeSearchModel.EMPTY
        } else {
            searchRecipesUseCase.search(query = query, recipeIds = recipeIds, page = page).bind()
        }
    }
}
