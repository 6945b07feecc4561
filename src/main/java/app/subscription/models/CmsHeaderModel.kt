/*
 * Holds a header's title, optional subtitle and image sets. The sticker images may be null, but
 * the landscape and portrait lists must be present.
 */
package app.subscription.models

data class CmsHeaderModel(
    val title: String,
    val subtitle: String?,
    val stickerImage: List<ImageData>?,
    val landscapeImage: List<ImageData>,
    val portraitImage: List<ImageData>
) {
    /**
     * Each image gives its link, width, height, MIME type and an optional variant.
     */
    data class ImageData (
        val link: String,
        val width: Int,
        val height: Int,
        val variant: String?,
        val mimeType: String
    )
}
