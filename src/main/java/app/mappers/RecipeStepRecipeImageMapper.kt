package app.mappers

import app.graphql3.RecipeStepByStepQuery
import app.image.ImageModel
import nl.ah.appie.util.model.MappingException

/**
 * Creates an image model from a recipe image. Url, width and height are required. If any of this information is
 * missing, a mapping error is thrown.
 */
object RecipeStepRecipeImageMapper : (RecipeStepByStepQuery.RecipeImage) -> ImageModel? {
    /**
     * Although the declared type allows null, this never returns null; a missing url, width or
     * height throws instead.
     */
    override fun invoke(data: RecipeStepByStepQuery.RecipeImage): ImageModel = ImageModel(
        url = data.url as? String ?: throw MappingException(data),
        width = data.width ?: throw MappingException(data),
        height = data.height ?: throw MappingException(data)
    )
}
