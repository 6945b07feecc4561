/*
 * Groups the text, optional title, link, media and product ids of one rich content detail.
 */
package app.zalbebex

data class ZalbeBexRichContentDetailModel(
    val title: String?,
    val text: String,
    val productIds: List<Long>,
    val link: ZalbeBexRichContentLinkModel?,
    val media: ZalbeBexMedia?,
)
