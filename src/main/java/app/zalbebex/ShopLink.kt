package app.zalbebex

/**
 * One entry of a flex page's super shops lane (the CMS's ContentFPSuperShops entries): its texts (with the analytics
 * variants), its images by variant, where it links to ([link], of kind [type]) and whether that link leaves the app.
 */
data class ShopLink(
    val documentUUID: String,
    val title: String,
    val titleAnalytics: String,
    val subtitle: String?,
    val subtitleAnalytics: String?,
    val images: Map<app.model4.ContentImageVariantType?, ZalbeBexImageModel>,
    val link: String,
    val type: Type,
    val isExternalLink: Boolean,
) {
    /** The kinds of page a shop entry opens. */
    enum class Type { FLEX_PAGE, WEBFLOW, URL, PRODUCT_SHELF, RECIPE, IN_APP_LINK, UNSUPPORTED }
}
