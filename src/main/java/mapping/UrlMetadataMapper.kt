package mapping

import app.image.ImageModel
import nl.ah.appie.dto.bonus.UrlMetadata

/**
 * One entry of a bonus tab's url list, with its images as image models.
 */
data class UrlMetadataModel(
    val url: String,
    val count: Int,
    val images: List<ImageModel>,
    val description: String,
    val bonusType: String?,
)

object UrlMetadataMapper {
    fun toModel(urlMetadata: UrlMetadata) = UrlMetadataModel(
        url = urlMetadata.url,
        count = urlMetadata.count,
        images = urlMetadata.images.map { ImageModel(it.url, it.width, it.height) },
        description = urlMetadata.description,
        bonusType = urlMetadata.bonusType,
    )
}
