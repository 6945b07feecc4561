/*
 * Supplies the AndroidView factory that creates and configures the WebView once and keeps it in
 * the state, so later calls reuse the same instance.
 */
package webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

class WebViewFactory (
    val state: WebContentState,
    val onWebViewCreated: (WebView) -> Unit,
    val chromeClient: TitleChromeClient,
    val webViewClient: WebNavigationClient,
    val userAgent: String?
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        // Returning an existing WebView keeps its page and history; the settings below apply only
        // to a new one.
        var webView = state.webView
        if (webView == null) {
            webView = WebView(context)

            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true

            if(userAgent?.isNotBlank() == true) webView.settings.userAgentString = userAgent
            // Runs before the clients are set, so any client it installs is replaced below.
            onWebViewCreated(webView)
            webView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webView.webChromeClient = chromeClient

            webView.webViewClient = webViewClient
            state.webView = webView
        }
        return webView
    }
}
