package ixnobex

import image.source.ImageSource

/**
 * One tile of a SelroRa (shop) lane of a CMS page: its image, title and subtitle, and the link it
 * opens ([productId] read as [linkKind] says: a recipe id, a shelf id, a page id or a URL).
 */
data class SelroRaItem(
    val image: ImageSource.Urls,
    val visualStyle: String?,
    val productId: String,
    val linkKind: ItemLinkKind,
    val isExternalLink: Boolean,
    val description: String,
    val rating: Float?,
    val title: String,
    val theme: String,
    val price: String?,
    val subTitle: String?,
    val squadId: String?,
    val theCode: String?,
    val collectionId: String?,
    val squadSlug: String,
    val background: SelroRaBackground? = null,
    val ctaSmall: String? = null,
) {
    /** The image of the tile's large view: [image]. */
    val largeImage: ImageSource.Urls?
        get() = image

    /** The image of the tile's small view: [image]. */
    val smallImage: ImageSource.Urls
        get() = image

    /** The first image's URL, or "" when the tile has none. */
    val imageUrl: String
        get() = image.images.firstOrNull()?.url.orEmpty()

    /** The link the tile opens: its [productId], read as [linkKind] says. */
    val link: String
        get() = productId

    /** The tile's document in tracking: its [productId], as the lane's view event ids it. */
    val documentId: String
        get() = productId

    /** The tile's creative in tracking: its CMS [theCode]. */
    val creativeId: String?
        get() = theCode

    /** The creative's image in tracking: [imageUrl]. */
    val creativeUrl: String
        get() = imageUrl

    /** The lane the tile stands in, as the page mapper names it: [theme]. */
    val listName: String
        get() = theme

    /** The tile's lane style in tracking: [visualStyle], or "" when it has none. */
    val listType: String
        get() = visualStyle.orEmpty()

    enum class ItemLinkKind { PRODUCT_SHELF, RECIPE, FLEX_PAGE, WEBFLOW, URL, IN_APP_LINK, UNSUPPORTED }
}
