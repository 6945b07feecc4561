/*
 * Fetches a page of new recipes using an empty query and one fixed filter, sorted by relevance,
 * and logs any failure.
 */
package app.recipes.usecase

import logging.Logger as Logger2
import app.search2.SortOrder

class SearchNewRecipesUseCase(
    private val searchRecipesUseCase: SearchRecipesUseCase,
) {

    suspend operator fun invoke(page: Int) = searchRecipesUseCase.search(
        query = "",
        filters = categoryFilters,
        sortOrder = SortOrder.MOST_RELEVANT.name,
        categories = listOf(),
        recipeIds = listOf(),
        excluded = listOf(),
        page = page,
    ).onLeft {
        Logger2.tag("SearchNewRecipesUseCase")
        Logger2.log("Error in fetching new recipes, $it")
    }

    private companion object {
        /**
         * One filter key with one value; changing it changes which recipes this search returns.
         */
        val categoryFilters = mapOf("veel-gebruikt" to listOf("nu-in-het-magazine"))
    }
}
