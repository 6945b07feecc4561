package app.recipes.usecase

import app.repository.ScheduleRepository
import app.search2.SortOrder

class SearchRecipesUseCase(
    private val recipesRepository: ScheduleRepository,
) {
    /**
     * Shared entry for recipe search; empty lists and maps mean no restriction beyond what the
     * repository applies.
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
}
