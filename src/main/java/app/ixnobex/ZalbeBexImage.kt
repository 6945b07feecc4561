package app.ixnobex

/**
 * Wraps a single image set. imageSet is required by ZalbeBexImageAdapter2.
 */
data class ZalbeBexImage(
        val imageSet: ImageSet,
) {
    data class ImageSet(
            val __typename: String,
            val contentImageVariants: ContentImageVariants,
    )
}
