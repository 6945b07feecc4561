/*
 * Wraps one page of recipe search results and their filter groups as a PageResponse.
 */
package app.model

import app.paging.PageResponse
import app.search2.FilterGroup
import kotlin.math.ceil

/**
 * nextKey is the last page index: 45 recipes at pageSize 20 gives ceil(2.25) - 1 = 2, and a
 * pageSize of 0 gives 0.
 */
data class RecipeSearchModel(
    val totalRecipes: Int,
    val page: Int,
    val pageSize: Int,
    val hasNextPage: Boolean,
    val recipes: List<RecipeModel>,
    val filters: List<FilterGroup>,
) : PageResponse<RecipeModel>(page, nextKey = if (pageSize == 0) 0 else ceil(totalRecipes.toFloat() / pageSize).toInt() - 1, items = recipes) {
    fun withRecipes(recipes: List<RecipeModel>) = RecipeSearchModel(totalRecipes, page, pageSize, hasNextPage, recipes, filters)

    companion object {
        val EMPTY = RecipeSearchModel(totalRecipes = 0, page = 0, pageSize = 0, hasNextPage = false, recipes = emptyList(), filters = emptyList())
    }
}
