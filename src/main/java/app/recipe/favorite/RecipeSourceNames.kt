/*
 * Gives each recipe source the page key used as the analytics section. The when has no else
 * branch, so every source needs an entry here.
 */
package app.recipe.favorite

import app.models.RecipeSource

fun RecipeSource.toPageKey(): String =
    when (this) {
        RecipeSource.RECIPE_FAVORITE_LISTS -> "recipe_favorite_list"
        RecipeSource.RECIPE_DETAILS -> "recipe_detail"
        RecipeSource.RECIPE_LISTS -> "recipe_list"
        RecipeSource.RECIPE_BUILDER -> "recipe_builder"
        RecipeSource.PRODUCT_DETAILS_PAGE -> "recipe_pdp"
    }
