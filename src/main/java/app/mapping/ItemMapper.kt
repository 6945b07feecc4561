package app.mapping

import app.ixnobex.ContentImage
import app.graphql3.RecipeSuggestionsForProductIdQuery
import app.image.ImageModel
import app.mappers.ImageModelFactory

/**
 * flavor 0 maps a suggestion query image through ImageModelFactory.createImage; any other value maps a
 * ContentImage, with missing dimensions set to 0.
 */
internal class ItemMapper(private val flavor: Int) : (Any) -> ImageModel {
    override fun invoke(
        image: Any
    ): ImageModel {
        return when (flavor) {
            0 -> {
                image as RecipeSuggestionsForProductIdQuery.Image
                ImageModelFactory.createImage(width = image.width, height = image.height, url = image.url)
            }
            else -> {
                image as ContentImage
                ImageModel(
                    url = image.url,
                    width = image.width ?: 0,
                    height = image.height ?: 0
                )
            }
        }
    }
}
