/*
 * Optional title and mobile link pair referenced by ZalbeBexRichContentDetailModel.
 */
package app.zalbebex

data class ZalbeBexRichContentLinkModel(
    val title: String?,
    val mobileLink: String?,
)
