/*
 * Forwards recipe searches to ScheduleRepository with a fixed page size of 25; callers choose the
 * query, filters, sort order, categories, included and excluded ids, and page. The data extension
 * gives the found model, or null for a Left.
 */
package app.recipes.usecase

import app.repository.ScheduleRepository
import app.search2.SortOrder
import app.model.RecipeSearchModel
import app.util.result.ApiError
import arrow.core.Either

class SearchRecipesUseCase(
    private val recipesRepository: ScheduleRepository,
) {
    /**
     * By default the filters, categories and id lists are empty and the sort is MOST_RELEVANT, so
     * only query and page are required.
     */
    suspend fun search(
        query: String,
        filters: Map<String, List<String>> = mapOf(),
        sortOrder: String = SortOrder.MOST_RELEVANT.name,
        categories: List<String> = listOf(),
        recipeIds: List<Int> = listOf(),
        excluded: List<Int> = listOf(),
        page: Int,
    ) = recipesRepository.searchRecipes(
        query = query,
        filters = filters,
        sortOrder = sortOrder,
        categories = categories,
        recipeIds = recipeIds,
        excluded = excluded,
        page = page,
        pageSize = 25
    )

    /** The first page of the recipes found for [query], in [sortOrder]. */
    suspend fun search(query: String, sortOrder: String): Either<ApiError, RecipeSearchModel> =
        search(query = query, sortOrder = sortOrder, page = 0)
}

/** The recipes found, null when the search failed. */
val Either<ApiError, RecipeSearchModel>.data: RecipeSearchModel?
    get() = getOrNull()
