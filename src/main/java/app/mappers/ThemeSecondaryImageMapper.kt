package app.mappers

import app.graphql3.ThemePagesQuery
import app.image.ImageModel
import nl.ah.appie.util.model.MappingException

/**
 * Creates an image model from a secondary theme page image. Width, height and url are required; if any of them is
 * missing, a mapping error is thrown.
 */
object ThemeSecondaryImageMapper : (ThemePagesQuery.Image1) -> ImageModel? {
    /**
     * Same rules as ThemeImageMapper, applied to Image1: it never returns null, and the first
     * missing field throws.
     */
    override fun invoke(data: ThemePagesQuery.Image1): ImageModel {
        return ImageModel(
            width = data.width ?: throw MappingException(data),
            height = data.height ?: throw MappingException(data),
            url = data.url ?: throw MappingException(data)
        )
    }
}
