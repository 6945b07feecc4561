/*
 * Reports WebView navigation to web-flow callbacks and tags every update with the flow's id. Each
 * history change reports whether the view can go back. A finished page becomes an Error update if
 * the inherited state has a command with that URL, and otherwise an Update with the flag false.
 * Each URL-loading request becomes an Update with the flag true, and the cancel decision for it is
 * returned to the WebView.
 */
package app.feedback

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import webflow3.WebFlowUpdate
import webview.WebNavigationClient

internal class WebFlowViewClient(
    private val webFlowId: String,
    private val shouldCancelUserAction: (WebFlowUpdate) -> Boolean,
    private val webFlowHandleUrl: (WebFlowUpdate) -> Unit,
    private val onWebFlowHistoryChange: (canGoBack: Boolean) -> Unit,
    useDefaultBehavior: Boolean
) : WebNavigationClient(useDefaultBehavior) {

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        onWebFlowHistoryChange(view.canGoBack())
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Matches on the exact URL string, and the first matching command supplies the description
        // and error code.
        val page = state.commands.firstOrNull { it.url == url }
        if (page != null) {
            val update: WebFlowUpdate =
                WebFlowUpdate.Error(url, webFlowId, page.description, page.errorCode)
            webFlowHandleUrl(update)
        } else {
            val update: WebFlowUpdate = WebFlowUpdate.Update(url, webFlowId, false)
            webFlowHandleUrl(update)
        }
    }

    /**
     * Returning true stops the WebView from loading the URL, so the cancel decision decides
     * whether navigation goes ahead.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val update: WebFlowUpdate = WebFlowUpdate.Update(url, webFlowId, true)
        return shouldCancelUserAction(update)
    }

    /**
     * The request-based overload exists from API 24; it builds the same update from the request's
     * URL string.
     */
    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url: String = request.url.toString()
        val update: WebFlowUpdate = WebFlowUpdate.Update(url, webFlowId, true)
        return shouldCancelUserAction(update)
    }
}
