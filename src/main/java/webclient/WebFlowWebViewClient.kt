/*
 * Forwards a web view's page events to a WebClientCallback and lets the WebViewModel decide on
 * each URL load. When onUrlLoading returns true, the web view does not load that URL itself.
 */
package webclient

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import viewmodel.WebViewModel

class WebFlowWebViewClient(
    private val callback: WebClientCallback,
    private val viewModel: WebViewModel,
    private val ignoreSslErrors: Boolean,
) : WebViewClient() {

    var federatedToken: String? = null

    var webFlowId: String? = null

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        viewModel.onUrlLoading(request.url.toString())

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        callback.onPageStarted()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        callback.onPageFinished()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Errors of subresources, such as a failed image, are ignored. Only a failure of the main
        // page asks the screen for a reload.
        if (request.isForMainFrame) {
            callback.onPageErrorNeedingReload()
        }
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Cancelling stops the load over the failing connection, and the screen then hears of an
        // error that does not need a reload.
        handler.cancel()
        callback.onPageError()
    }
}
