/*
 * Maps recipe view data to the RecipeArgs for a recipe card, carrying its id and converted author.
 */
package app.recipe2

import app.models.RecipeArgs
import model.convert.toApiAction

fun RecipeModelViewData.mapToRecipeCard(): RecipeArgs {
    return RecipeArgs(
        recipeId = id,
        recipeAuthor = author.toApiAction(),
    )
}
