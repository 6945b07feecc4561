/*
 * Intercepts each link the web view would load and passes it to the listener instead, always
 * returning true so the web view never navigates itself. Product URLs give a numeric id, segment
 * and group URLs both give a segment id string, and anything else goes on as the raw URI. The
 * patterns are tried in that order, so a URL that matches several goes to the first.
 */
package bonus4

import android.webkit.WebResourceRequest
import android.webkit.WebView
import web.AbstractWebViewClient

class BonusWebViewClient(val listener: BonusLinkListener) : AbstractWebViewClient(listener, false) {
    /**
     * For example, .../producten/product/wi123/ yields id 123, and trailing slashes are allowed.
     */
    val productRegex = Regex(".*/producten/product/wi(\\d+)/*")
    val segmentRegex = Regex(".*/segment/(\\d+)")
    val groupRegex = Regex(".*/bonus/groep/(\\d+)")

    /**
     * Returns the first capture group of the first match. shouldOverrideUrlLoading checks
     * containsMatchIn first, so the throw is not reached from there.
     */
    private fun extractId(url: String, regex: Regex): String {
        val find = regex.find(url, 0)
        if (find != null) {
            return find.groupValues.get(1)
        }
        throw IllegalArgumentException("No id to extract from url: $url")
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        when {
            productRegex.containsMatchIn(url) -> listener.onProductSelected(
                extractId(url, productRegex).toLong()
            )

            segmentRegex.containsMatchIn(url) -> listener.onSegmentSelected(
                extractId(
                    url,
                    segmentRegex
                )
            )

            groupRegex.containsMatchIn(url) -> listener.onSegmentSelected(
                extractId(
                    url,
                    groupRegex
                )
            )

            else -> listener.onLinkOpened(request.url)
        }
        return true
    }
}
