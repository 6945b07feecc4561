/*
 * Title and mobile link of a lane's see-more entry, with a flag for external links.
 */
package app.zalbebex

data class ZalbeBexSelroRaSeeMoreLink(
    val mobileLink: String?,
    val title: String?,
    val isExternalMobileLink: Boolean,
)
