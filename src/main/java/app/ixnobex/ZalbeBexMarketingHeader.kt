/*
 * Holds the parsed marketing header: an optional Data carrying the header's text, theme strings,
 * sticky flag and four nested objects.
 */
package app.ixnobex

data class ZalbeBexMarketingHeader(
    val `data`: Data?

) {

    /**
     * Data's field types match the adapter's checks: the non-null fields are the four that
     * ZalbeBexHeaderAdapter guards with !!.
     */
    data class Data(
        val content: String?,
        val title: String,
        val titleAnalytics: String?,
        val theme: String?,
        val contentTheme: String,
        val imageSet: ImageSet,
        val stickerImageSet: StickerImageSet?,
        val primaryButton: PrimaryButton?,
        val secondaryButton: SecondaryButton?,
        val stickyButton: Boolean
    )

    /**
     * PrimaryButton, ImageSet, StickerImageSet and SecondaryButton each pair a __typename string
     * with one nested value. The two button types share ZalbeBexButton, and the two image types
     * share ContentImageVariants.
     */
    data class PrimaryButton(
        val __typename: String,
        val zalbeBexButton: ZalbeBexButton
    )

    data class ImageSet(
        val __typename: String,
        val contentImageVariants: ContentImageVariants
    )

    data class StickerImageSet(
        val __typename: String,
        val contentImageVariants: ContentImageVariants
    )

    data class SecondaryButton(
        val __typename: String,
        val zalbeBexButton: ZalbeBexButton
    )
}
