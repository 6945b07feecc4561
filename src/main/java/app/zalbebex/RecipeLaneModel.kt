package app.zalbebex

import app.model.RecipeModel

/**
 * Configuration to display list of items in a regular recipe lane
 *
 * @property items List of recipes to display in the lane
 * @property link Optional link for the lane
 * @property recipeQuery Model to define the search parameters to get items for the lane from the API. Nullable
 * @property title Title for the lane
 * @property favoriteRecipeIds List of recipe IDs that the customer has favorited
 */
data class RecipeLaneModel(
    val items: List<RecipeModel>,
    val link: ZalbeBexContentLink?,
    val recipeQuery: RecipeSearchParams?,
    val title: String?,
    val favoriteRecipeIds: List<Int>
) : ZalbeBexItem
