/*
 * Holds a video entry: its image set, a required video id, and optional video data giving size,
 * source and assets.
 */
package app.ixnobex

data class ZalbeBexSelnoRix(
        val imageSet: ImageSet,
        val videoId: String,
        val videoData: VideoData?
) {
    /**
     * Width and height are strings, and every field here may be null.
     */
    data class VideoData(
            val width: String?,
            val height: String?,
            val src: String?,
            val assets: List<Asset>?
    )

    /**
     * Each asset must have a src, but its width may be null.
     */
    data class Asset(
            val width: String?,
            val src: String
    )

    data class ImageSet(
            val __typename: kotlin.String,
            val contentImageVariants: ContentImageVariants
    )
}
