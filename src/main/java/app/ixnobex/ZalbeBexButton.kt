/*
 * Button display data; only mobileLink may be null.
 */
package app.ixnobex

data class ZalbeBexButton(
    val color: String,
    val isExternalMobileLink: Boolean,
    val mobileLink: String?,
    val title: String,
    val theme: String,
)
