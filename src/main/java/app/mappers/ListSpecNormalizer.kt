/*
 * Cleans a recipe before saving and returns a copy made with copy(). It trims the title and clamps
 * the cook time to 0..1440 and the servings to 1..40. It trims ingredient and preparation lines
 * and drops blank ones, and it can rebuild the author from the public flag.
 */
package app.mappers

import app.model.OriginModel
import app.model.RecipeAuthorModel
import app.model.RecipeAuthorType
import app.model.RecipeBuilderModel

object ListSpecNormalizer {
    fun normalize(recipe: RecipeBuilderModel, publicRecipe: Boolean?): RecipeBuilderModel {
        val title = recipe.title.trim()
        // For example, a cook time of 2000 becomes 1440, -5 becomes 0, and 0 servings become 1.
        val cookTimeNormalized = recipe.cookTime.coerceIn(0, 24 * 60)
        val servingsNormalized = recipe.servings.coerceIn(1, 40)
        val ingredientsNormalized = recipe.ingredients.map {
            it.trim()
        }.filter {
            it.isNotBlank()
        }
        val preparationNormalized = recipe.preparation.map {
            it.trim()
        }.filter {
            it.isNotBlank()
        }
        var author: RecipeAuthorModel = recipe.author
        // A null flag keeps the author as is. True keeps the host name and url under
        // MEMBER_SCRAPED, false drops them under MEMBER_CREATED, and both keep the brand.
        if (publicRecipe != null) {
            if (publicRecipe) {
                val recipeAuthor = RecipeAuthorType.MEMBER_SCRAPED
                val hostName = author.hostName
                val url = author.url
                val origin = OriginModel(recipeAuthor, hostName, url)
                val brand = author.brand
                author = RecipeAuthorModel(origin = origin, brand = brand)
            } else {
                val recipeAuthor = RecipeAuthorType.MEMBER_CREATED
                val origin = OriginModel(recipeAuthor)
                val brand = author.brand
                author = RecipeAuthorModel(origin = origin, brand = brand)
            }
        }
        return recipe.copy(
            title = title,
            ingredients = ingredientsNormalized,
            preparation = preparationNormalized,
            cookTime = cookTimeNormalized,
            servings = servingsNormalized,
            author = author,
        )
    }
}
