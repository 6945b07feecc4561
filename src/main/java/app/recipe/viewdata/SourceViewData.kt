/*
 * Pairs a recipe author model with that recipe's source view data.
 */
package app.recipe.viewdata

import app.model.RecipeAuthorModel

data class SourceViewData(

    val recipeAuthor: RecipeAuthorModel,
    val viewData: RecipeSourceViewData
)
