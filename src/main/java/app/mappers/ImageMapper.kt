/*
 * Builds an ImageModel from a query image, throwing MappingException with the image when its url,
 * width or height is null, so no partial model is ever built.
 */
package app.mappers

import app.image.ImageModel
import app.graphql3.BubblesListQuery
import nl.ah.appie.util.model.MappingException

object ImageMapper {
    fun toModel(image: BubblesListQuery.Image): ImageModel {
        return ImageModel(
            url = image.url ?: throw MappingException(image),
            width = image.width ?: throw MappingException(image),
            height = image.height ?: throw MappingException(image)
        )
    }
}
