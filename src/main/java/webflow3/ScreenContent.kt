/*
 * Models what a screen shows: a web flow, a URL, or HTML content, each with a screen status.
 */
package webflow3

import app.feedback.screen.ScreenStatus

/**
 * Defines content that needs to be displayed, either web-based or html.
 */
sealed class ScreenContent(open val id: String, open val screenStatus: ScreenStatus) {

    data class WebFlow(
        override val id: String,
        val title: String?,
        val url: String,
        override val screenStatus: ScreenStatus
    ) : ScreenContent(
        id,
        screenStatus
    )

    /**
     * Only WebFlow takes its id from the caller. Every WebUrl, Html and RemoteHtml gets a fixed
     * id, so all instances of one variant share the same id.
     */
    data class WebUrl(
        val url: String,
        val title: String?,
        override val screenStatus: ScreenStatus
    ) : ScreenContent(
        "webUrl",
        screenStatus
    )

    data class Html(
        val htmlContent: String,
        override val screenStatus: ScreenStatus
    ) : ScreenContent(
        "html",
        screenStatus
    )

    data class RemoteHtml(
        val title: String,
        val htmlContent: String,
        override val screenStatus: ScreenStatus
    ) : ScreenContent(
        "remoteHtml",
        screenStatus
    )
}
