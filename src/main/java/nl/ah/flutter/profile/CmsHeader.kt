/*
 * Immutable header with a title, optional subtitle, and image lists for sticker, landscape and
 * portrait.
 */
package nl.ah.flutter.profile

import androidx.annotation.Keep

@Keep
data class CmsHeader(
    val title: String,
    val subtitle: String?,
    val stickerImage: List<ImageData>?,
    val landscapeImage: List<ImageData>,
    val portraitImage: List<ImageData>
) {
    /**
     * One image entry: its link, dimensions, optional variant and mime type.
     */
    @Keep
    data class ImageData(
        val link: String,
        val width: Int,
        val height: Int,
        val variant: String?,
        val mimeType: String
    )
}
