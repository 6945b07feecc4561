/*
 * Models a shop header whose optional Data holds a required image set and title, plus an optional
 * button, an optional sticker image set and optional text fields.
 */
package app.ixnobex

data class ZalbeBexShopHeader(
    val data: Data?
) {
    /**
     * Has the same shape as ImageSet, but is used where the sticker image may be absent.
     */
    data class StickerImageSet(
        val __typename: String,
        val contentImageVariants: ContentImageVariants

    )

    data class ImageSet(
        val __typename: String,
        val contentImageVariants: ContentImageVariants
    )

    data class PrimaryButton(val __typename: String, val zalbeBexButton: ZalbeBexButton)

    /**
     * DataAdapter2 fills this type, and requires only imageSet and title.
     */
    data class Data(
        val imageSet: ImageSet,
        val primaryButton: PrimaryButton?,
        val stickerImageSet: StickerImageSet?,
        val subtitle: String?,
        val subtitleAnalytics: String?,
        val theme: String?,
        val title: String,
        val titleAnalytics: String?

    )
}
