/*
 * A link target, either a deeplink or a weblink, each holding a link string and an external flag.
 */
package app.deeplink

sealed interface DestinationLink {

    data class Deeplink(
        val link: String,
        val isExternal: Boolean,
    ) : DestinationLink

    data class Weblink(
        val link: String,
        val isExternal: Boolean,
    ) : DestinationLink
}
