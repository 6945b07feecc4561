/*
 * Fetches the custom lanes for one lane id through the repository's cooking API and turns each
 * lane into a CmsLaneModel whose recipes carry only id, title, cook time and images.
 */
package app.cookbook.repository

import app.image.ImageModel
import app.model.CmsLaneModel
import app.model.RecipeAuthorModel
import app.model.RecipeModel

internal class CmsRecipeLanesMapper(
    private val repository: DefaultCookingRepository,
    private val laneId: String,
) {
    suspend operator fun invoke(): List<CmsLaneModel> {
        val result = repository.cookingApi.getCustomLanes(laneId)

        return result.map { lane ->
            CmsLaneModel(lane.id, lane.name, lane.recipes.map {
                // Missing fields get defaults: no cook time becomes 0, a missing title or image
                // URL becomes an empty string, and missing images become an empty list. Every
                // recipe gets the empty author and no tags.
                RecipeModel(
                    id = it.id,
                    cookTimeInMinutes = it.cookTime ?: 0,
                    title = it.title ?: "",
                    images = it.recipeImage?.map { image ->
                        ImageModel(image.url ?: "", image.width, image.height)
                    } ?: listOf(),
                    author = RecipeAuthorModel.RecipeAuthorFactory.getEmpty,
                    tags = listOf(),
                    nutritionTags = listOf()
                )
            })
        }
    }
}
