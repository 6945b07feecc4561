/*
 * Lane data that lists recipes, with add-to-cart and label flags and favorite recipe ids.
 */
package app.menu.state

import app.model.RecipeModel

data class RecipesLaneDataModel(
    val recipes: List<RecipeModel>,
    val showAddToCart: Boolean,
    val showLabel: Boolean,
    val favoriteRecipeIds: List<Int>,
) : LaneDataModel
