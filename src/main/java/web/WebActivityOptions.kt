/*
 * Holds immutable settings read by WebActivityLauncher, with a default for every field except
 * content. openNonAhUrlsInExternalBrowser starts as true.
 */
package web

import app.web.WebPage
import pdf.model.RemoteHtmlType

data class WebActivityOptions(
    val title: String? = null,
    val content: WebActivityContent,
    val disableHistory: Boolean = false,
    val authorizeUserWithFederatedToken: Boolean = false,
    val preferredRegistrationWebFlowType: WebPage? = null,
    val openNonAhUrlsInExternalBrowser: Boolean = true,
    val webFlowQueryParams: List<Pair<String, String>> = listOf(),
    val useComposeWebActivity: Boolean = false,
) {
    /**
     * Each subtype names one source for the page, and the launcher maps each one to its own extra.
     */
    sealed class WebActivityContent {
        class UrlContent(val url: String) : WebActivityContent()
        class WebFlowContent(val type: WebPage, val webFlowCustomEntryUrl: String?) : WebActivityContent()
        class HtmlContent(val html: String) : WebActivityContent()
        class RemoteHtmlContent(val type: RemoteHtmlType) : WebActivityContent()
    }

    companion object
}
