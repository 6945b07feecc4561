package app.mappers

import app.graphql3.ThemePagesQuery
import app.image.ImageModel
import nl.ah.appie.util.model.MappingException

/**
 * Creates an image model from a theme page image. Width, height and url are required; if any of them is
 * missing, a mapping error is thrown.
 */
object ThemeImageMapper : (ThemePagesQuery.Image) -> ImageModel? {
    /**
     * Declared nullable by its function type but never returns null; width, height and url are
     * checked in that order.
     */
    override fun invoke(data: ThemePagesQuery.Image): ImageModel {
        return ImageModel(
            width = data.width ?: throw MappingException(data),
            height = data.height ?: throw MappingException(data),
            url = data.url ?: throw MappingException(data)
        )
    }
}
