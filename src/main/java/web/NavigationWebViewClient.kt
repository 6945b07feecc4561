package web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.web.WebPage
import login.UrlPolicyFactory

/**
 * The legacy web screen's client: page events go to the screen's callback (AbstractWebViewClient),
 * and each main-frame navigation asks the web flow's URL policy whether the app takes it over. The
 * flows that log a member in (login, registration) use the logging-in policy, the others the
 * pre-login one; flowId is set before the client is attached.
 */
class NavigationWebViewClient(
    callback: WebViewCallback,
    private val urlPolicyFactory: UrlPolicyFactory,
    /** R.bool.requires_webview_standalone_workaround_regex, as the screen passes it; nothing reads it here. */
    requiresStandaloneWorkaround: Boolean,
) : AbstractWebViewClient(callback, false) {

    var flowId: String? = null

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!request.isForMainFrame) return false
        val loggingIn = WebPage.AUTHENTICATING_WEBFLOWS.any { it.id == flowId }
        return urlPolicyFactory.policyFor(loggingIn).shouldOverrideUrl(request.url.toString(), flowId, null)
    }
}
