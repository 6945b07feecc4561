/*
 * Holds an optional link and title for a see-more action, flagged when external.
 */
package ixnobex

data class PageEntrySeeMoreLinkViewData(
    val mobileLink: String?,
    val title: String?,
    val isExternalMobileLink: Boolean,
)
