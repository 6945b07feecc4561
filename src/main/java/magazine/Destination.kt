/*
 * Sealed navigation target whose recipe-detail case carries the recipe id and author.
 */
package magazine

import app.model.RecipeAuthorModel

internal sealed class Destination {
    data class RecipeDetail(
        val recipeId: Long,
        val recipeAuthor: RecipeAuthorModel,
    ) : Destination()
}
