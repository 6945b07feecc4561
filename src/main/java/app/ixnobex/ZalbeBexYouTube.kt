/*
 * Pairs a video id with an image set carrying a typename and image variants.
 */
package app.ixnobex

data class ZalbeBexYouTube(
        val imageSet: ImageSet,
        val videoId: String
) {
    data class ImageSet(
            val __typename: kotlin.String,
            val contentImageVariants: ContentImageVariants
    )
}
