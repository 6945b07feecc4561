/*
 * An immutable value that pairs a link title with its mobile link string.
 */
package ixnobex

data class ZalbeBexContentLinkViewData(
    val title: String,
    val mobileLink: String,
)
