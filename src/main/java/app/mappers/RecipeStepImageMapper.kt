package app.mappers

import app.graphql3.RecipeStepByStepQuery
import app.image.ImageModel
import nl.ah.appie.util.model.MappingException

/**
 * Creates an image model from a step image. Url, width and height are required. If any of this information is
 * missing, a mapping error is thrown.
 */
object RecipeStepImageMapper : (RecipeStepByStepQuery.Image) -> ImageModel? {
    /**
     * Never returns null despite the nullable function type; the first missing field, url, width
     * or height, throws a MappingException.
     */
    override fun invoke(data: RecipeStepByStepQuery.Image): ImageModel = ImageModel(
        url = data.url as? String ?: throw MappingException(data),
        width = data.width ?: throw MappingException(data),
        height = data.height ?: throw MappingException(data)
    )
}
