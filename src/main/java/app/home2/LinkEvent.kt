/*
 * Carries a link to open either inside the app or externally.
 */
package app.home2

sealed class LinkEvent {
    data class OnZalbeBexInAppLink(
        val link: String,
    ) : LinkEvent()

    data class OnZalbeBexExternalLink(
        val link: String,
    ) : LinkEvent()
}
