package app.zalbebex

/**
 * Model to display link to see more items in the list
 *
 * @property title Title for the link
 * @property mobileLink  URL/Deep link to the entire list of items
 * @property isExternalMobileLink Specifies whether the deep link points to an external resource (e.g. web)
 */
data class SeeMoreLink(
    val title: String?,
    val mobileLink: String?,
    val isExternalMobileLink: Boolean
)
