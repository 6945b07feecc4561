/*
 * A link target is a deep link or a web link, each flagged external or not.
 */
package app.britetix

sealed interface Link {
    val link: String

    data class Deeplink(override val link: String, val isExternal: Boolean) : Link

    data class Weblink(override val link: String, val isExternal: Boolean) : Link
}
