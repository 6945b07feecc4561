package app.zalbebex

import app.search2.SortOrder

/**
 * Model that defines the recipe query params. These params are used to get the list of recipes from the API
 *
 * @property filters List of filters to be applied on the search results
 * @property priorityRecipeIds List of recipe IDs to be prioritized in the search results
 * @property searchText Text to be searched in the recipe names
 * @property sortBy Sort order for the recipe search results
 */
data class RecipeSearchParams(
    val filters: List<RecipeFilter>,
    val priorityRecipeIds: List<Int>,
    val searchText: String?,
    val sortBy: SortOrder
)
